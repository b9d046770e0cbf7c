/*
 * Keeps a calendar header in step with a scrolling list. During a scroll it takes the first
 * visible position when dx is negative and the last visible one otherwise, updates the title and
 * selection, and stores the item as current only when there is no snap helper. When scrolling
 * stops and a snap helper exists, it takes the view nearest the centre along the scroll axis,
 * makes its item current, and then refreshes navigation.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollSnapListener extends RecyclerScrollListener {
    public final ViewHolderBinding host;
    public final CalendarController adapter;


    public ScrollSnapListener(ViewHolderBinding binding, CalendarController calendarController)
    {
        host = binding;
        adapter = calendarController;
    }
    @Override
    public final void onScrollStateChanged(RecyclerView rv, int newState)
    {
        ViewHolderBinding binding = host;
        // 0: the list has stopped scrolling
        if (newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            SnapCalculator snapHelper = binding.snapHelper;
            // Without a snap helper the idle state changes nothing, not even navigation, since
            // this return comes before updateNavigation.
            if (snapHelper == null) return;
            // The layout manager must be a LinearLayoutManager, or the cast fails.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView
                    .getLayoutManager();
            View snapView = null;

            // Vertical is checked first, so a manager that scrolls both ways snaps vertically.
            if (linearLayoutManager.canScrollVertically())
            {
                snapView = SnapCalculator.findCenterView(linearLayoutManager, snapHelper
                        .verticalHelper(linearLayoutManager));
            } else if (linearLayoutManager.canScrollHorizontally())
            {
                snapView = SnapCalculator.findCenterView(linearLayoutManager, snapHelper
                        .horizontalHelper(linearLayoutManager));
            }

            if (snapView != null)
            {
                RecyclerView.ViewHolder holder = rv.findContainingViewHolder(snapView);
                // -1 means the view has no holder or its adapter position is unknown, and then the
                // current item is left unchanged.
                int position = (holder != null) ?
                        holder.getAdapterPosition()
                        : -1;
                if (position != -1)
                {
                    CalendarController adapter = this.adapter;
                    BackingHolder item = adapter.itemAt(
                            position);
                    binding.currentItem = item;
                    // The item is looked up a second time for the title, using the same position.
                    binding.titleView.setText(adapter.itemAt(position)
                            .displayText());
                    binding.selectPosition(position);
                }
            }
            // Runs after any snap update, even when no centre view was found.
            binding.updateNavigation();
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy)
    {
        ViewHolderBinding binding = this.host;
        int position;
        // Scrolls with dx < 0 take the position of the first visible view, or -1 when there is none.
        // All other scrolls take the last visible position.
        if (dx < 0)
        {
            LinearLayoutManager
                    linearLayoutManager = (LinearLayoutManager) binding.recyclerView
                    .getLayoutManager();
            View firstVisibleItem = linearLayoutManager
                    .findViewByPosition(linearLayoutManager
                            .findFirstVisibleItemPosition());
            position = (firstVisibleItem == null) ? -1 : LayoutManagerHelper
                    .getPosition(firstVisibleItem);
        } else
        {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView
                    .getLayoutManager();
            position = linearLayoutManager.findLastVisibleItemPosition();
        }
        CalendarController adapter = this.adapter;
        SnapCalculator snapHelper = binding.snapHelper;
        // With a snap helper present, the current item is left to the idle snap and only the title
        // and selection follow the scroll.
        if (snapHelper == null)
        {
            BackingHolder item = adapter.
                    itemAt(position);
            binding.currentItem = item;
        }
        BackingHolder shownItem = adapter.itemAt(position);
        binding.titleView.setText(shownItem.displayText());
        binding.selectPosition(position);
    }
}
