/*
 * Forwards adapter change notifications to every registered RecyclerView, walking the observer
 * list from last to first. notifyChanged marks the data set changed and relayouts at once if
 * nothing is queued. Each ranged or move notification appends an update to that view's
 * AdapterUpdateQueue and ORs its type code into the queue's flags. An update is scheduled only
 * when the queue goes from empty to one entry, so a burst of notifications is handled in one pass.
 */
package unnamed;

import android.database.Observable;


import java.util.ArrayList;

public final class AdapterDataObservable extends Observable {

   /**
    * Sets structureChanged and marks the data set changed before asking for layout. When updates
    * are already pending, no extra requestLayout is made, because processing them already leads to
    * a layout.
    */
   public final void notifyChanged() {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
         RecyclerView recyclerView = ((ObserverHolder) mObservers.get(i)).recyclerView;
         recyclerView.checkNotComputingLayout(null);
         recyclerView.layoutState.structureChanged = true;
         recyclerView.markDataSetChanged(true);
         if (!recyclerView.adapterUpdates.hasPendingUpdates()) {
            recyclerView.requestLayout();
         }
      }
   }

  public final boolean hasObservers() {
      return !mObservers.isEmpty();
   }

   /**
    * Moving an item onto its own position adds nothing. Otherwise an update with code 8 holds the
    * source position and the target position instead of a count.
    */
   public final void notifyItemMoved(int fromPos, int toPos) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
         ObserverHolder holder = (ObserverHolder)mObservers.get(i);
         RecyclerView recyclerView = holder.recyclerView;
         recyclerView.checkNotComputingLayout(null);
         AdapterUpdateQueue helper = recyclerView.adapterUpdates;
         ArrayList pending = (ArrayList)helper.pending;
         if (fromPos != toPos) {
            pending.add(helper.obtainUpdate(null, 8, fromPos, toPos));
            helper.flags |= 8;
            if (pending.size() == 1) {
               holder.scheduleUpdate();
            }
         }
      }
   }

   /**
    * Item counts below one are ignored. Type code 4 is recorded with the start position and the
    * count.
    */
   public final void notifyItemRangeChanged(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
         ObserverHolder holder = (ObserverHolder)mObservers.get(i);
         RecyclerView recyclerView = holder.recyclerView;
         recyclerView.checkNotComputingLayout(null);
         AdapterUpdateQueue helper = recyclerView.adapterUpdates;
         ArrayList pending = (ArrayList)helper.pending;
         if (itemCount >= 1) {
            pending.add(helper.obtainUpdate(null, 4, positionStart, itemCount));
            helper.flags |= 4;
            if (pending.size() == 1) {
               holder.scheduleUpdate();
            }
         }
      }
   }

  /**
   * Queues type code 1 with start and count. Zero or negative counts add nothing.
   */
  public final void notifyItemRangeInserted(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
         ObserverHolder holder = (ObserverHolder)mObservers.get(i);
         RecyclerView recyclerView = holder.recyclerView;
         recyclerView.checkNotComputingLayout(null);
         AdapterUpdateQueue helper = recyclerView.adapterUpdates;
         ArrayList pending = (ArrayList)helper.pending;
         if (itemCount >= 1) {
            pending.add(helper.obtainUpdate(null, 1, positionStart, itemCount));
            helper.flags |= 1;
            if (pending.size() == 1) {
               holder.scheduleUpdate();
            }
         }
      }
   }

   /**
    * Queues type code 2 with start and count. For example, (3, 2) covers positions 3 and 4, and a
    * count of 0 is a no-op.
    */
   public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
      for (int i = mObservers.size() - 1; i >= 0; i--) {
         ObserverHolder holder = (ObserverHolder)mObservers.get(i);
         RecyclerView recyclerView = holder.recyclerView;
         recyclerView.checkNotComputingLayout(null);
         AdapterUpdateQueue helper = recyclerView.adapterUpdates;
         ArrayList pending = (ArrayList)helper.pending;
         if (itemCount >= 1) {
            pending.add(helper.obtainUpdate(null, 2, positionStart, itemCount));
            helper.flags |= 2;
            if (pending.size() == 1) {
               holder.scheduleUpdate();
            }
         }
      }
   }
}
