/*
 * Holds an immutable start and end int pair together with its Transformer.
 */
package unnamed;

public final class LayoutRange {
    public final int start;
    public final int end;
    public final Transformer transformer;

    public LayoutRange(int start, int end, Transformer transformer) {
        this.start = start;
        this.end = end;
        this.transformer = transformer;
    }
}
