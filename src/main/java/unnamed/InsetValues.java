/*
 * Immutable insets whose combine takes the larger value on each side. For example, (0,24,0,0) and
 * (0,10,0,48) give (0,24,0,48).
 */
package unnamed;

/**
 * Four inset sizes; combine keeps the larger of each side.
 */
public final class InsetValues extends InsetsValues {

    public InsetValues(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }

    public static InsetValues combine(InsetValues a, InsetValues b) {
        return new InsetValues(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @Override
    public boolean equals(Object o) {
        // Only InsetValues instances can be equal here, so a plain InsetsValues with the same four
        // numbers is not.
        if (!(o instanceof InsetValues)) return false;
        InsetValues v = (InsetValues) o;
        return left == v.left && top == v.top && right == v.right && bottom == v.bottom;
    }

    @Override
    public int hashCode() {
        // This hash uses the same four fields as equals, so equal values hash alike; for example,
        // (1,2,3,4) gives 31810.
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
