package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    
    public SideSheetAnimationUpdater(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams margin, int w, View view) {
        this.behavior = behavior;
        params = margin;
        this.w = w;
        this.view = view;
    }
    
    public final SideSheetBehavior behavior;
    public final ViewGroup.MarginLayoutParams params;
    public final int w;
    public final View view;
    
     @Override
     public final void onAnimationUpdate(ValueAnimator animation) {
         var margin = params;
         // The margin is interpolated between w and 0 by the animation's current fraction.
         var width = AnimationUtils2.interpolate(this.w, animation.getAnimatedFraction(), 0);
         margin.rightMargin = width;
         // A layout is requested on every frame so the changed margin takes effect.
         view.requestLayout();
     }
}
