package unnamed;

import android.view.View;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out how far a list must scroll to snap a view into place, and which child sits at the
 * centre of the list.
 */
public abstract class SnapCalculator {
    public RecyclerView recyclerView;

    public abstract int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View view);

    public OrientationHelper verticalHelper(RecyclerView.LayoutManager layoutManager) {
        return OrientationHelper.createVerticalHelper(layoutManager);
    }

    public OrientationHelper horizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return OrientationHelper.createHorizontalHelper(layoutManager);
    }

    /** The child whose centre is closest to the centre of the list, or null without children. */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        // Integer division: start 16 and total space 1000 give a centre of 516.
        int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            // Centres are measured on decorated bounds, so item decorations count toward a child's
            // size.
            int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
            int distance = Math.abs(childCenter - center);
            // Strict less-than: on a tie, the child with the lower index is kept.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
