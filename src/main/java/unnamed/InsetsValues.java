package unnamed;

/**
 * A set of inset values; NONE is all zero.
 */
public class InsetsValues {
    /**
     * One shared instance; its fields are final, so no caller can change it.
     */
    public static final InsetsValues NONE = new InsetsValues(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsValues of(android.graphics.Insets insets) {
        return new InsetsValues(insets.left, insets.top, insets.right, insets.bottom);
    }

    /** The larger of a and b on each side. */
    public static InsetsValues combine(InsetsValues a, InsetsValues b) {
        // Example: (0,24,0,0) combined with (0,0,0,48) gives (0,24,0,48).
        return new InsetsValues(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }
}
