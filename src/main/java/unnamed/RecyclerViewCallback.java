package unnamed;

/** Child operations of a RecyclerView for its ChildViewHelper. */
public class RecyclerViewCallback {
    public final RecyclerView recyclerView;

    public RecyclerViewCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Forwards straight to the RecyclerView, with no check on index.
     */
    public void removeViewAt(int index) {
        recyclerView.removeViewAt(index);
    }
}
