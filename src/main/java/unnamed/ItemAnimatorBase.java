/*
 * Base for item animators that holds the pending animation fields and the host callback.
 * Subclasses supply the four abstract animation methods. finishRemoval hands a holder whose
 * animation has ended back to the RecyclerView's recycler, removing or unhiding its child view to
 * match.
 */
package unnamed;

import android.view.View;


import java.util.ArrayList;

/**
 * Base of the RecyclerView item animators.
 */
public abstract class ItemAnimatorBase {

    public byte pendingFlags;
    public ArrayList pendingChanges;
    public byte pendingType;
    public short removeDelay;
    public short addDelay;

    public RecyclerViewCallback host;

    /**
     * Passes the ViewHolder to its RecyclerView when it is valid and flag 4 is clear.
     */
    public static void dispatchRecycled(RecyclerViewHolder holder) {
        int flags = holder.flags;
        // Holders that are invalid or have flag 4 set are skipped. So are holders with no owning
        // RecyclerView.
        boolean skip = holder.isInvalid() || (flags & 4) != 0;
        if (!skip) {
            RecyclerView rv = holder.ownerRecyclerView;
            if (rv != null) {
                rv.recycleHolder(holder);
            }
        }
    }

    /**
     * Makes a ViewHolder whose animation has ended recyclable again and, unless flag 16 is set,
     * detaches its view from the RecyclerView and recycles it.
     */
    public final void finishRemoval(RecyclerViewHolder holder) {
        RecyclerViewCallback callbacks = this.host;
        // Without a host callback, nothing happens, not even the recyclable reset.
        if (callbacks == null) return;

        RecyclerView rv = callbacks.recyclerView;
        boolean cancel = true;

        holder.setRecyclable(true);

        View itemView = holder.itemView;

        // The shadowed link is dropped only when no shadowing holder exists. The shadowing link is
        // always cleared.
        if (holder.shadowedHolder != null && holder.shadowingHolder == null) {
            holder.shadowedHolder = null;
        }
        holder.shadowingHolder = null;

        boolean keepAttached = (holder.flags & 16) != 0;
        if (!keepAttached) {
            ViewRecycler recycler = rv.recycler;
            // Layout requests are held during the child removal. Line releaseLayoutRequests lets
            // them go, passing whether the view stayed attached.
            rv.holdLayoutRequests();
            ChildViewHelper helper = rv.childHelper;
            BitBucket bucket = (BitBucket) helper.bucket;
            RecyclerViewCallback adapterCallback = (RecyclerViewCallback) helper.callback;

            int idx = adapterCallback.recyclerView.indexOfChild(itemView);
            // An index of -1 means the view is not a child: it is unhidden and then recycled.
            if (idx == -1) {
                helper.unhideView(itemView);
            } else if (bucket.get(idx)) {
                bucket.remove(idx);
                helper.unhideView(itemView);
                adapterCallback.removeViewAt(idx);
            } else {
                // A visible child is neither removed nor recycled.
                cancel = false;
            }

            if (cancel) {
                RecyclerViewHolder vh = RecyclerView.holderOf(itemView);
                recycler.unscrap(vh);
                recycler.recycle(vh);
            }

            rv.releaseLayoutRequests(!cancel);

            // A visible child still marked as temporarily detached is removed as a detached view
            // instead.
            if (!cancel && holder.isTmpDetached()) {
                rv.removeDetachedView(itemView, false);
            }
        }
    }

    public abstract void runPendingAnimations();

    public abstract boolean hasPendingAnimations();

    public abstract void animateRemove(RecyclerViewHolder holder);

    public abstract boolean animateChange(RecyclerViewHolder oldHolder, RecyclerViewHolder newHolder, HolderInfo oldInfo, HolderInfo newInfo);
}
