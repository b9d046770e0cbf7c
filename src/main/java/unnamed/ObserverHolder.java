package unnamed;

/** An AdapterDataObservable observer: the RecyclerView it updates. */
public class ObserverHolder {
    public final RecyclerView recyclerView;

    public ObserverHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** The first queued op asks for a layout pass, which applies the queue. */
    public void scheduleUpdate() {
        // Only asks for a pass. Several calls before the pass lead to one layout.
        recyclerView.requestLayout();
    }
}
