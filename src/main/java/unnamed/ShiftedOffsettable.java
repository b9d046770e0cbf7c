package unnamed;

/**
 * A value shifted by a fixed amount.
 */
public final class ShiftedOffsettable implements Offsettable {
    public final int shift;
    public final Offsettable value;

    /**
     * Both fields are final, so the shift stays fixed for this wrapper's lifetime.
     */
    public ShiftedOffsettable(int shift, Offsettable value) {
        this.shift = shift;
        this.value = value;
    }
}
