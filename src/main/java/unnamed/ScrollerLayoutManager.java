/*
 * Linear layout manager that lays out one anchor-view size of extra content on each side and
 * scrolls smoothly to a position with a PositionScroller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollerLayoutManager extends LinearLayoutManager {
	public final int orientation;
	public final ScrollHost owner;

	public ScrollerLayoutManager(ScrollHost host, int reversed, int orientation) {
		// The reversed value goes to the superclass unchanged, and orientation is kept here only
		// to size the extra space.
		super(reversed);
		this.owner = host;
		this.orientation = orientation;
	}

	// Extra layout space of one container size before and after.
	@Override public final void calculateExtraSpace(RecyclerState rvState, int[] extra) {
		ScrollHost host = this.owner;
		View anchor = host.anchor;
		// Orientation 0 uses the anchor width for both the before and after slots, and any other
		// value uses its height.
		if (this.orientation == 0) {
			extra[0] = anchor.getWidth();
			extra[1] = host.anchor.getWidth();
			return;
		}

		extra[0] = anchor.getHeight();
		extra[1] = host.anchor.getHeight();
	}

	// Smooth scroll to the given position.
	@Override public final void smoothScrollTo(RecyclerView rv, int position) {
		SmoothScrollerBase scroller = new PositionScroller(rv.getContext());
		scroller.targetPosition = position;
		startScroll(scroller);
	}
}
