package unnamed;

/**
 * A full-span item of a staggered grid: its adapter position and the gap per span it leaves.
 */
public final class LayoutRecord {
    public int position;
    public int width;
    public int height;
    public boolean visible;
    /**
     * One gap per span, indexed by span.
     */
    public int[] spans;
}
