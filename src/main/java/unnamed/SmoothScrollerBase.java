package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * A smooth scroller: its speed per pixel, the time a scroll of a distance takes, and what to do
 * once the target view is laid out.
 */
public abstract class SmoothScrollerBase {
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final DisplayMetrics displayMetrics;
    /** The adapter position to scroll to; -1 until set. */
    public int targetPosition = -1;

    public SmoothScrollerBase(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Speed is 25 per inch of screen: at densityDpi 160 that is 0.15625 per pixel.
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForScrolling(int dx) {
        // The sign of dx is ignored and the result is rounded up: dx -1000 at 160 dpi gives
        // ceil(156.25) = 157.
        return (int) Math.ceil(Math.abs(dx) * calculateSpeedPerPixel(displayMetrics));
    }

    public abstract void onTargetFound(View view, SmoothScrollAction action);
}
