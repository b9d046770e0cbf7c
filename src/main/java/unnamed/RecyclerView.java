package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * A RecyclerView that keeps its adapter update queue, layout state, recycler and child helper
 * open to the adapter observable and item animator of this package.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public final AdapterUpdateQueue adapterUpdates = new AdapterUpdateQueue();
    public final RecyclerState layoutState = new RecyclerState();
    public final ViewRecycler recycler = new ViewRecycler(this);
    /** The same recycler, under the name the accessibility delegate reads. */
    public final ViewRecycler mRecycler = recycler;
    public final ChildViewHelper childHelper = new ChildViewHelper(this);
    /** Set when the data set changed as a whole; dispatchItemsChanged also when listeners are told. */
    public boolean dataSetChangedAfterLayout;
    public boolean dispatchItemsChanged;
    /** Depth of holdLayoutRequests/releaseLayoutRequests brackets, and whether a layout was asked for inside one. */
    public int interceptDepth;
    public boolean layoutRequestEaten;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Throws when called while a layout is computed or a scroll is running. */
    public void checkNotComputingLayout(String message) {
        if (isComputingLayout()) {
            // A null message falls back to the default text.
            throw new IllegalStateException(message != null ? message
                    : "Cannot call this method while RecyclerView is computing a layout or scrolling");
        }
    }

    /** The data set changed as a whole: queued ops are void and every item is bound again. */
    public void markDataSetChanged(boolean dispatchItemsChangedEvent) {
        // The |= keeps an earlier request to dispatch; a later false does not clear it.
        dispatchItemsChanged |= dispatchItemsChangedEvent;
        // The flag is never cleared here.
        dataSetChangedAfterLayout = true;
    }

    /** Hands a holder back to the recycler. */
    public void recycleHolder(RecyclerViewHolder holder) {
        recycler.recycle(holder);
    }

    /** Starts a bracket in which layout requests are held back. */
    public void holdLayoutRequests() {
        interceptDepth++;
    }

    /** Ends a bracket; the outermost one lays out if performLayout and a request was held back. */
    public void releaseLayoutRequests(boolean performLayout) {
        // An unbalanced release is clamped, so the depth never drops below 0. From 0 it goes to 1
        // and back to 0, acting as the outermost release.
        if (interceptDepth < 1) {
            interceptDepth = 1;
        }
        interceptDepth--;
        if (interceptDepth == 0) {
            if (performLayout && layoutRequestEaten) {
                super.requestLayout();
            }
            // The flag is cleared even when no layout runs. With performLayout false a held
            // request is simply dropped.
            layoutRequestEaten = false;
        }
    }

    @Override
    public void requestLayout() {
        // Inside a bracket, a request is only remembered and runs at the outermost release.
        if (interceptDepth > 0) {
            layoutRequestEaten = true;
        } else {
            super.requestLayout();
        }
    }

    @Override
    public void removeDetachedView(View child, boolean animate) {
        super.removeDetachedView(child, animate);
    }

    /**
     * The layout manager when it is one of this package's (which give item accessibility info),
     * else null.
     */
    @Override
    public LinearLayoutManager getLayoutManager() {
        androidx.recyclerview.widget.RecyclerView.LayoutManager layout = super.getLayoutManager();
        // Any other layout manager gives null, so callers must handle null even when a manager is
        // set.
        return layout instanceof LinearLayoutManager ? (LinearLayoutManager) layout : null;
    }

    /** The holder of a child view of a RecyclerView, or null. */
    public static RecyclerViewHolder holderOf(View child) {
        // A null child or one with no RecyclerView parent gives null.
        ViewParent parent = child == null ? null : child.getParent();
        if (!(parent instanceof androidx.recyclerview.widget.RecyclerView)) {
            return null;
        }
        Object holder = ((androidx.recyclerview.widget.RecyclerView) parent).getChildViewHolder(child);
        // A holder of another type also gives null.
        return holder instanceof RecyclerViewHolder ? (RecyclerViewHolder) holder : null;
    }
}
