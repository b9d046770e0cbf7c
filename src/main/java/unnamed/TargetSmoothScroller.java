/*
 * Smooth scroller that, once the target view is found, asks the snap calculator how far to move so
 * the view lands at its snap position, then loads that move into the scroll action.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class TargetSmoothScroller extends SmoothScrollerBase {

    public final SnapCalculator snapCalculator;

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Returns 100 divided by the screen density, e.g. 0.625 at 160 dpi.
        return 100.0F / displayMetrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        // Caps each scroll step at 100 ms however far the move is.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    public TargetSmoothScroller(SnapCalculator snapCalculator, Context context) {
        super(context);
        this.snapCalculator = snapCalculator;
    }

    @Override
    public final void onTargetFound(View view, SmoothScrollAction smoothScrollAction) {
        int[] distance = this.snapCalculator.calculateDistance(this.snapCalculator.recyclerView.getLayoutManager(), view);
        int dx = distance[0];
        int dy = distance[1];
        // Uses the larger axis distance, then divides the capped time by 0.3356 and rounds up,
        // e.g. 100 ms gives 298; a result of zero leaves the action unchanged.
        int duration = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
        if (duration > 0) {
            smoothScrollAction.dx = dx;
            smoothScrollAction.dy = dy;
            smoothScrollAction.duration = duration;
            smoothScrollAction.interpolator = this.interpolator;
            smoothScrollAction.running = true;
        }
    }
}
