/*
 * Scales a side container during a back gesture, narrowing or widening it from its hinge edge and
 * shortening it, then counter-scales its direct children. Distances from dimension resources
 * become scale fractions of the view's current size, so a view with zero width or height is left
 * as it is.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.elrerel.tik.R;

public final class BackProgressSideAnimation extends BackAnimationBase {
    public final float maxScaleXShrinkDistance;
    public final float maxScaleXGrowDistance;
    public final float maxScaleYDistance;

    public BackProgressSideAnimation(View view) {
        super(view);
        Resources resources = view.getResources();
        this.maxScaleXShrinkDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxScaleXGrowDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void updateBackProgress(float progress, boolean fillAfter, int hingeEdge) {
        int rightGap;
        float pivotX;
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // isLeft holds for left, and for start in left-to-right
        // layouts.
        boolean isLeft = (Gravity.getAbsoluteGravity(hingeEdge, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
        // Example: a left hinge with fillAfter false shrinks, and a right hinge with fillAfter
        // false grows.
        boolean shrink = fillAfter != isLeft;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Example: a 20 px shrink distance on a 400 px wide view gives 0.05, so at full
        // interpolation scaleX falls to 0.95.
        float scaleXShrinkProgress = this.maxScaleXShrinkDistance / viewWidth;
        float scaleXGrowProgress = this.maxScaleXGrowDistance / viewWidth;
        float scaleYProgress = this.maxScaleYDistance / viewHeight;
        // The pivot sits on the hinge side, x 0 for left and the full width otherwise, so that
        // edge stays in place.
        view.setPivotX(isLeft ? 0.0f : viewWidth);
        float scaleXDistanceProgress = AnimationMath.lerp(0.0f, shrink ? -scaleXShrinkProgress : scaleXGrowProgress, interpolation);
        float scaleXInterpolated = scaleXDistanceProgress + 1.0f;
        float scaleYInterpolated = 1.0f - AnimationMath.lerp(0.0f, scaleYProgress, interpolation);
        if (Float.isNaN(scaleXInterpolated) || Float.isNaN(scaleYInterpolated)) {
            return;
        }
        view.setScaleX(scaleXInterpolated);
        view.setScaleY(scaleYInterpolated);
        if (view instanceof ViewGroup) {
            ViewGroup childContainer = (ViewGroup) view;
            int i = 0;
            while (i < childContainer.getChildCount()) {
                View childView = childContainer.getChildAt(i);
                if (isLeft) {
                    rightGap = viewWidth - childView.getRight();
                    // Both branches put the child's pivot on a parent edge in child coordinates:
                    // width plus right gap equals viewWidth minus the child's left, which is the
                    // parent's right edge, while minus left is the parent's left edge.
                    pivotX = childView.getWidth() + rightGap;
                } else {
                    pivotX = -childView.getLeft();
                }
                childView.setPivotX(pivotX);
                childView.setPivotY(-childView.getTop());
                float childScaleX = shrink ? 1.0f : 1.0f - scaleXDistanceProgress;
                // Scaling by scaleX over scaleY makes the child's total vertical scale (parent
                // times child) equal its total horizontal scale, so child content keeps its aspect
                // ratio.
                float childScaleY = scaleYInterpolated != 0.0f ? (scaleXInterpolated / scaleYInterpolated) * childScaleX : 1.0f;
                if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                    childView.setScaleX(childScaleX);
                    childView.setScaleY(childScaleY);
                }
                i++;
            }
        }
    }
}
