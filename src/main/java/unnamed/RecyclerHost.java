package unnamed;

/** The RecyclerView whose item views a RecyclerAccessibilityDelegate serves. */
public class RecyclerHost {
    /**
     * This is fixed at construction, so the delegate always serves this one view.
     */
    public final RecyclerView mRecyclerView;

    public RecyclerHost(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }
}
