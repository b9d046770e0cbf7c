package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the title and selection in step with the list. Every scroll event updates them. When
 * scrolling stops and a snap helper is set, the view from findCenterView also sets currentItem.
 */
public final class ScrollSnapListener extends RecyclerScrollListener {
    public final ViewHolderBinding host;
    public final CalendarController adapter;


    public ScrollSnapListener(ViewHolderBinding transportVisualizer, CalendarController packetFilter)
    {
        host = transportVisualizer;
        adapter = packetFilter;
    }
    @Override
    public final void onScrollStateChanged(RecyclerView rv, int i)
    {
        ViewHolderBinding transportVisualizer = host;
        // 0: the list has stopped scrolling
        if (i == 0)
        {
            SnapCalculator baseSnapHelper = transportVisualizer.snapHelper;
            // Without a snap helper, a stopped scroll keeps what onScrolled last set, and
            // updateNavigation is not called.
            if (baseSnapHelper == null) return;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) transportVisualizer.recyclerView
                    .getLayoutManager();
            View snapView = null;

            // If neither check holds, snapView stays null and only updateNavigation runs.
            if (linearLayoutManager.canScrollVertically())
            {
                snapView = SnapCalculator.findCenterView(linearLayoutManager, baseSnapHelper
                        .verticalHelper(linearLayoutManager));
            } else if (linearLayoutManager.canScrollHorizontally())
            {
                snapView = SnapCalculator.findCenterView(linearLayoutManager, baseSnapHelper
                        .horizontalHelper(linearLayoutManager));
            }

            if (snapView != null)
            {
                RecyclerView.ViewHolder holder = rv.findContainingViewHolder(snapView);
                // A view not attached to a RecyclerView yields -1 and changes no selection.
                int position = (holder != null) ?
                        holder.getAdapterPosition()
                        : -1;
                if (position != -1)
                {
                    CalendarController adapter = this.adapter;
                    BackingHolder dateMonthYear = adapter.itemAt(
                            position);
                    transportVisualizer.currentItem = dateMonthYear;
                    transportVisualizer.titleView.setText(adapter.itemAt(position)
                            .displayText());
                    transportVisualizer.selectPosition(position);
                }
            }
            // Runs whether or not a snapped position was found.
            transportVisualizer.updateNavigation();
        }
    }

    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy)
    {
        ViewHolderBinding transportVisualizer = this.host;
        int position;
        // Scrolls with dx < 0 take the position of the view found by N0, or -1 when it finds none.
        // All other scrolls take L0().
        if (dx < 0)
        {
            LinearLayoutManager
                    linearLayoutManager = (LinearLayoutManager) transportVisualizer.recyclerView
                    .getLayoutManager();
            View firstVisibleItem = linearLayoutManager
                    .findViewByPosition(linearLayoutManager
                            .findFirstVisibleItemPosition());
            position = (firstVisibleItem == null) ? -1 : LayoutManagerHelper
                    .getPosition(firstVisibleItem);
        } else
        {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) transportVisualizer.recyclerView
                    .getLayoutManager();
            position = linearLayoutManager.findLastVisibleItemPosition();
        }
        CalendarController adapter = this.adapter;
        SnapCalculator baseSnapHelper = transportVisualizer.snapHelper;
        // With a snap helper, currentItem waits for the settled position in onScrollStateChanged.
        // Title and selection still follow every scroll.
        if (baseSnapHelper == null)
        {
            BackingHolder dateMonthYear = adapter.
                    itemAt(position);
            transportVisualizer.currentItem = dateMonthYear;
        }
        BackingHolder dateMonthYear2 = adapter.itemAt(position);
        transportVisualizer.titleView.setText(dateMonthYear2.displayText());
        transportVisualizer.selectPosition(position);
    }
}
