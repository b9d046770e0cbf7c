package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Applies adapter change operations to the RecyclerView's attached children and its view cache,
 * and queues item animations on the list's animator.
 */
public final class RecyclerUpdateDispatcher {

    public final RecyclerView recyclerView;

    /**
     * @param rv           The RecyclerView instance.
     */
    public RecyclerUpdateDispatcher(RecyclerView rv) {
        recyclerView = rv;
    }

    // Forwards an adapter update operation to the layout manager.
    public void dispatchUpdate(AdapterUpdateOp op) {
        // Only the codes 1, 2, 4 and 8 are handled; any other value reaches the layout manager as
        // nothing.
        switch (op.cmd) {
            case 1: // add
                recyclerView.mLayout.onItemsAdded(op.positionStart, op.itemCount);
                break;
            case 2: // remove
                recyclerView.mLayout.onItemsRemoved(op.positionStart, op.itemCount);
                break;
            case 4: // update
                recyclerView.mLayout.onItemsUpdated(op.positionStart, op.itemCount);
                break;
            case 8: // move
                recyclerView.mLayout.onItemsMoved(op.positionStart, op.itemCount);
                break;

        }
    }

    // Searches for an attached, not removed ViewHolder at the given adapter position, skipping hidden views.
    public RecyclerViewHolder findViewHolderAt(int position) {
        // The unfiltered count includes hidden children, so views kept attached for a disappearing
        // animation are scanned too.
        final int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        RecyclerViewHolder viewHolder = null;
        for (int i = 0; i < childCount; i++) {
            final RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i));
            if (holder != null && !holder.isRemoved() && holder.mPosition == position) {
                viewHolder = holder;
                // A hidden holder is remembered, but the search goes on
                if (!((ArrayList) recyclerView.mChildHelper.mHiddenViews).contains(holder.itemView)) {
                    break;
                }
            }
        }
        // A visible match ends the loop, so a holder still set here and hidden means only hidden
        // views matched; null is returned rather than a view on its way out.
        if (viewHolder != null &&
                ((ArrayList) recyclerView.mChildHelper.mHiddenViews).contains(viewHolder.itemView)) {
            return null;
        }
        return viewHolder;
    }

    /**
     * Marks the attached and cached ViewHolders whose position lies in the given range as updated.
     * Attached holders collect the payload (or are marked for a full update without one),
     * cached holders in the range are recycled.
     */
    public void markRangeUpdated(int positionStart, int itemCount, Object payload) {
        // The end is exclusive: start 3 with count 2 covers positions 3 and 4.
        final int positionEnd = positionStart + itemCount;
        final int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = recyclerView.mChildHelper.getUnfilteredChildAt(i);
            final RecyclerViewHolder curHolder = RecyclerView.getChildViewHolderInt(childView);
            // Ignored holders keep their flags and payloads untouched.
            if (curHolder == null || curHolder.shouldIgnore()) {
                continue;
            }
            if (curHolder.mPosition >= positionStart && curHolder.mPosition < positionEnd) {
                // 2: needs update
                curHolder.addFlags(2);
                if (payload == null) {
                    // 1024: full update, payloads are dropped
                    curHolder.addFlags(1024);
                } else if ((1024 & curHolder.mFlags) == 0) {
                    if (curHolder.mPayloads == null) {
                        curHolder.mPayloads = new ArrayList<>();
                        // The read-only view is created once over the same list, so payloads added
                        // later show through it.
                        curHolder.mUnmodifiedPayloads = Collections.unmodifiableList(curHolder.mPayloads);
                    }
                    curHolder.mPayloads.add(payload);
                }
                ((ChildLayoutParams) childView.getLayoutParams()).mPendingInvalidate = true;
            }
        }
        ViewRecycler recycler = recyclerView.mRecycler;
        ArrayList cachedViews = recycler.mCachedViews;
        // Walks from the end so that, if recycling entry i takes it out of the list, the entries
        // still to visit keep their indexes.
        for (int i = cachedViews.size() - 1; i >= 0; i--) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cachedViews.get(i);
            if (holder != null) {
                int position = holder.mPosition;
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2);
                    recycler.recycleCachedViewAt(i);
                }
            }
        }
        // Set even when no holder fell in the range.
        recyclerView.mItemsChanged = true;
    }

    /**
     * Shifts the positions of attached and cached ViewHolders at or after the insert position.
     */
    public void offsetPositionsForAdding(int positionStart, int itemCount) {
        final int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        for (int i = 0; i < childCount; i++) {
            final RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i));
            // A holder at exactly positionStart shifts too, since the new items go before it:
            // adding 2 at 5 moves holder 5 to 7 and leaves holder 4.
            if (holder != null && !holder.shouldIgnore() && holder.mPosition >= positionStart) {
                holder.offsetPosition(itemCount, false);
                recyclerView.mState.mStructureChanged = true;
            }
        }
        // Cached holders shift the same way but do not mark the structure as changed.
        ArrayList cachedViews = recyclerView.mRecycler.mCachedViews;
        final int cachedSize = cachedViews.size();
        for (int i = 0; i < cachedSize; i++) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cachedViews.get(i);
            if (holder != null && holder.mPosition >= positionStart) {
                holder.offsetPosition(itemCount, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * Shifts the positions of attached and cached ViewHolders for an item moved between two positions.
     */
    public void offsetPositionsForMoving(int fromPosition, int toPosition) {
        final int childCount = recyclerView.mChildHelper.getUnfilteredChildCount();
        final int start, end, inBetweenOffset;
        // Moving 2 to 5 sends holder 2 to 5 and shifts 3..5 down to 2..4; moving 5 to 2 sends
        // holder 5 to 2 and shifts 2..4 up to 3..5.
        if (fromPosition < toPosition) {
            start = fromPosition;
            end = toPosition;
            inBetweenOffset = -1;
        } else {
            start = toPosition;
            end = fromPosition;
            inBetweenOffset = 1;
        }
        for (int i = 0; i < childCount; i++) {
            final RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i));
            if (holder == null) {
                continue;
            }
            final int position = holder.mPosition;
            // Both ends of the range are inclusive, so the holder at the target position is
            // shifted as well.
            if (position >= start && position <= end) {
                if (position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false);
                } else {
                    holder.offsetPosition(inBetweenOffset, false);
                }
                recyclerView.mState.mStructureChanged = true;
            }
        }
        ArrayList cachedViews = recyclerView.mRecycler.mCachedViews;
        final int cachedSize = cachedViews.size();
        for (int i = 0; i < cachedSize; i++) {
            RecyclerViewHolder holder = (RecyclerViewHolder) cachedViews.get(i);
            if (holder == null) {
                continue;
            }
            final int position = holder.mPosition;
            if (position >= start && position <= end) {
                if (position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false);
                } else {
                    holder.offsetPosition(inBetweenOffset, false);
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.mItemsAddedOrRemoved = true;
    }

    /**
     * The holder stays unrecyclable while animating. postLayoutInfo is read only when
     * preLayoutInfo is non-null; with no pre-layout info, or none that differs, the item fades in
     * from alpha 0.
     */
    public void animateAppearance(RecyclerViewHolder itemHolder,
                           ViewOffset preLayoutInfo,
                           ViewOffset postLayoutInfo) {
        itemHolder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.mItemAnimator;
        boolean runPending;
        if (preLayoutInfo != null
                && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            runPending = animator.animateMove(itemHolder, preLayoutInfo.left, preLayoutInfo.top,
                    postLayoutInfo.left, postLayoutInfo.top);
        } else {
            // Fade in as a new item
            animator.resetAnimation(itemHolder);
            itemHolder.itemView.setAlpha(0.0F);
            animator.mPendingAdditions.add(itemHolder);
            runPending = true;
        }
        // The runner is posted only when something was queued; animateMove may report nothing to
        // run.
        if (runPending) {
            recyclerView.postAnimationRunner();
        }
    }

    /**
     * preInfo must be non-null; a null postInfo means the view's current left and top are the
     * target. Removed or unmoved holders are queued as removals.
     */
    public void animatePersistence(RecyclerViewHolder viewHolder,
                            ViewOffset preInfo,
                            ViewOffset postInfo) {
        // Taken out of the scrap and kept as an animating child before the animation starts, so
        // the view stays attached while it runs.
        recyclerView.mRecycler.unscrapView(viewHolder);
        recyclerView.addAnimatingView(viewHolder);
        viewHolder.setIsRecyclable(false);
        ListItemAnimator animator = (ListItemAnimator) recyclerView.mItemAnimator;
        int oldLeft = preInfo.left;
        int oldTop = preInfo.top;
        View itemView = viewHolder.itemView;
        int newLeft = postInfo == null ? itemView.getLeft() : postInfo.left;
        int newTop = postInfo == null ? itemView.getTop() : postInfo.top;
        boolean runPending;
        if (!viewHolder.isRemoved() && (oldLeft != newLeft || oldTop != newTop)) {
            // The view is placed at its new bounds at the same size, and the animator is given the
            // old offsets to start from.
            itemView.layout(newLeft, newTop, itemView.getWidth() + newLeft, itemView.getHeight() + newTop);
            runPending = animator.animateMove(viewHolder, oldLeft, oldTop, newLeft, newTop);
        } else {
            animator.resetAnimation(viewHolder);
            animator.mPendingRemovals.add(viewHolder);
            runPending = true;
        }
        if (runPending) {
            recyclerView.postAnimationRunner();
        }
    }

    public void removeChildAt(int smoothScrollTargetPosition) {
        final View child = recyclerView.getChildAt(smoothScrollTargetPosition);
        if (child != null) {
            RecyclerView.getChildViewHolderInt(child);
            RecyclerAdapter adapter = recyclerView.mAdapter;
            // Any running animation is cleared before the child at this index is removed.
            child.clearAnimation();
        }
        recyclerView.removeViewAt(smoothScrollTargetPosition);
    }
}
