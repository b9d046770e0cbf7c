/*
 * Animator listener that holds a ViewBounds but overrides no callbacks, so each event does
 * nothing.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsListener extends AnimatorListenerAdapter {
    private final ViewBounds mViewBounds;

    public ViewBoundsListener(ViewBounds bounds) {
        mViewBounds = bounds;
    }
}
