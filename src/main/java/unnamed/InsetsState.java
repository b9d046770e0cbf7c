package unnamed;

/**
 * A view's own start, end and bottom padding, kept before insets are added to them.
 */
public final class InsetsState {
    /**
     * Kept once, so insets are added to this base instead of stacking on earlier insets.
     */
    public int start;
    public int end;
    public int bottom;
}
