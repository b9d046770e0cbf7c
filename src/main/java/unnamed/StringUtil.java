package unnamed;

/**
 * String joins used by the screens.
 */
public final class StringUtil {
    /**
     * Text already in sb stays in front of the result.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String join(String a, String separator, String b) {
        // A null part joins as "null", by Java string concatenation.
        return a + separator + b;
    }

    /**
     * Puts a fragment's view into its final state: an Integer state is a View visibility, any
     * other state removes the view from its parent.
     */
    public static void applyState(android.view.View view, Object state) {
        if (view == null) {
            return;
        }
        // An Integer state must be View.VISIBLE, INVISIBLE or GONE.
        if (state instanceof Integer) {
            view.setVisibility((Integer) state);
        } else if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }
}
