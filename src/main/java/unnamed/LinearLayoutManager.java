package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A linear layout manager made from its orientation alone (it never reverses the layout), with
 * the extra-space, smooth-scroll and start-scroll steps under the names its subclasses override:
 * calculateExtraSpace, smoothScrollTo and startScroll.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public androidx.recyclerview.widget.RecyclerView attached;
    /** The RecyclerView it lays out, when that is one of this package's. */
    public RecyclerView mRecyclerView;

    public LinearLayoutManager(int orientation) {
        // No context is given, and false keeps the layout unreversed.
        super(null, orientation, false);
    }

    @Override
    public void onAttachedToWindow(androidx.recyclerview.widget.RecyclerView view) {
        super.onAttachedToWindow(view);
        attached = view;
        // null when the view is a plain library RecyclerView; attached is set either way.
        mRecyclerView = view instanceof RecyclerView ? (RecyclerView) view : null;
    }

    @Override
    public void onDetachedFromWindow(androidx.recyclerview.widget.RecyclerView view, androidx.recyclerview.widget.RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Both are cleared, so startScroll after detach has no view to take a context from.
        attached = null;
        mRecyclerView = null;
    }

    /** Fills in the item's row or column in the list, as the library does for a linear layout. */
    public void onInitializeAccessibilityNodeInfoForItem(View host, NodeInfoWrapper info) {
        // The recycler and state are passed as null, and the wrapped node is info's own mInfo.
        onInitializeAccessibilityNodeInfoForItem(null, null, host, AccessibilityNodeInfoCompat.wrap(info.mInfo));
    }

    @Override
    protected void calculateExtraLayoutSpace(androidx.recyclerview.widget.RecyclerView.State state, int[] extraLayoutSpace) {
        // Wraps the library state, so subclasses override calculateExtraSpace.
        RecyclerState rvState = new RecyclerState();
        rvState.state = state;
        calculateExtraSpace(rvState, extraLayoutSpace);
    }

    /** Extra space to lay out before (extra[0]) and after (extra[1]) the visible area. */
    public void calculateExtraSpace(RecyclerState rvState, int[] extra) {
        super.calculateExtraLayoutSpace(rvState.state, extra);
    }

    @Override
    public void smoothScrollToPosition(androidx.recyclerview.widget.RecyclerView recyclerView, androidx.recyclerview.widget.RecyclerView.State state, int position) {
        // The state is dropped, so subclasses get only the view and the position.
        smoothScrollTo(recyclerView, position);
    }

    /** Smooth scroll to the given position. */
    public void smoothScrollTo(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // The state is passed as null.
        super.smoothScrollToPosition(rv, null, position);
    }

    /** Starts scrolling to scroller.targetPosition at the scroller's speed. */
    public void startScroll(final SmoothScrollerBase scroller) {
        // attached must be set, meaning the manager is attached to a window; otherwise getContext
        // fails.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(attached.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The speed is taken from the given scroller, not the library default.
                return scroller.calculateSpeedPerPixel(displayMetrics);
            }
        };
        smoothScroller.setTargetPosition(scroller.targetPosition);
        startSmoothScroll(smoothScroller);
    }
}
