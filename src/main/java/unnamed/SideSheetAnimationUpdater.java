/*
 * Animates a side sheet's right margin from startMargin toward 0, one animation frame at a time.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public SideSheetAnimationUpdater(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams marginParams, int startMargin, View view) {
        this.behavior = behavior;
        params = marginParams;
        this.startMargin = startMargin;
        this.view = view;
    }
    
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int startMargin;
    public final View view;
    
     @Override
     public final void onAnimationUpdate(ValueAnimator animation) {
         var margin = params;
         // The margin is interpolated between startMargin and 0 by the animation's current fraction.
         var rightMargin = AnimationUtils2.interpolate(this.startMargin, animation.getAnimatedFraction(), 0);
         // The margin is changed directly on the layout params object. requestLayout is needed
         // because changing that field alone does not re-measure or reposition the view.
         margin.rightMargin = rightMargin;
         view.requestLayout();
     }
}
