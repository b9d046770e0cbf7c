package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;


/**
 * mode selects the transformation. Any value other than 0, 1 or 2 falls through to
 * refreshLayout.k.
 */
public final class RefreshAnimation extends Animation {
    public final SwipeRefreshLayout refreshLayout;
    public final byte mode;

    public RefreshAnimation(SwipeRefreshLayout layout, byte mode) {
        this.mode = mode;
        this.refreshLayout = layout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        byte mode = this.mode;
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        switch (mode) {
            case 0:
                refreshLayout.setAnimationProgress(interpolatedTime);
                return;
            case 1:
                // Runs the progress backwards, from 1 down to 0.
                float reverse = 1.0f - interpolatedTime;
                refreshLayout.setAnimationProgress(reverse);
                return;
            case 2:
                int end = refreshLayout.spinnerEndOffset - Math.abs(refreshLayout.originalTop);
                int start = refreshLayout.fromTop;
                int top = refreshLayout.spinnerView.getTop();
                // setTargetOffsetTopAndBottom takes a delta, so the current top is subtracted.
                // Example: start 10, end 110, interpolatedTime 0.5 gives 60. With the top at 40, the offset is
                // 20.
                refreshLayout.setTargetOffsetTopAndBottom((start + ((int) (((float) (end - start)) * interpolatedTime))) - top);
                ProgressDrawable progress = refreshLayout.progressDrawable;
                float scale = 1.0f - interpolatedTime;
                ProgressRing ring = progress.ring;
                // The ring scale is written only when it changes. It falls from 1 to 0 as interpolatedTime rises.
                if (scale != ring.scale) {
                    ring.scale = scale;
                }
                progress.invalidateSelf();
                return;
            default:
                refreshLayout.moveTowardsOriginalTop(interpolatedTime);
        }
    }
}
