package unnamed;

/**
 * Insets by type mask, with and without the bars' visibility.
 */
public abstract class InsetsImpl {
    public abstract InsetValues getInsets(int typeMask);

    /**
     * Counts the bars even while hidden, so the value does not change when they show.
     */
    public abstract InsetValues getInsetsIgnoringVisibility(int typeMask);
}
