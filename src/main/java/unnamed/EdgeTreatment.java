package unnamed;

/**
 * How a shape's edge is drawn; kind 0 is a plain straight edge (DEFAULT).
 */
public class EdgeTreatment {
    /**
     * Shared instance; kind is final, so sharing cannot change it.
     */
    public static final EdgeTreatment DEFAULT = new EdgeTreatment((byte) 0);
    public final byte kind;

    public EdgeTreatment(byte kind) {
        this.kind = kind;
    }
}
