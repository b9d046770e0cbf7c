package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elrerel.tik.R;

/**
 * Animates an ExtendedFloatingActionButton to the size, padding and label opacity given by
 * sizeSpec; `extended` picks the target direction and the default motion spec.
 */
public final class ExtendedFabSizeStrategy extends FabTransformationStrategy {
    public final ExtendedFloatingActionButton fab;
    public final FabSizeProvider sizeSpec;
    public final boolean extended;

    public ExtendedFabSizeStrategy(ExtendedFloatingActionButton extendedFab, Dispatcher dispatcher, FabSizeProvider sizeSpec, boolean extended) {
        super(extendedFab, dispatcher);
        this.fab = extendedFab;
        this.sizeSpec = sizeSpec;
        this.extended = extended;
    }

    @Override
    public final int getDefaultMotionSpecResId() {
        if (extended) {
            return R.animator.mtrl_extended_fab_change_size_expand_motion_spec;
        } else {
            return R.animator.mtrl_extended_fab_change_size_collapse_motion_spec;
        }
    }

    @Override
    public final void onAnimationStart() {
        dispatcher.current = null;
        fab.f0 = false;
        fab.setHorizontallyScrolling(false);

        ViewGroup.LayoutParams params = fab.getLayoutParams();
        if (params == null) {
            return;
        }

        // Without layout params the size step is skipped; the steps above it still run.
        params.width = sizeSpec.getLayoutParams().width;
        params.height = sizeSpec.getLayoutParams().height;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Cancel the animator that is still tracked and track the new one
        Animator previous = (Animator) dispatcher.current;
        if (previous != null) {
            previous.cancel();
        }
        dispatcher.current = animator;

        fab.e0 = extended;
        fab.f0 = true;
        fab.setHorizontallyScrolling(true);
        fab.B();
    }

    @Override
    public final void onAnimationWillStart() {
        fab.e0 = extended;

        ViewGroup.LayoutParams params = fab.getLayoutParams();
        if (params == null) {
            return;
        }

        // Remember the current size before collapsing
        if (!extended) {
            fab.i0 = params.width;
            fab.j0 = params.height;
        }

        // Apply the target size
        params.width = sizeSpec.getLayoutParams().width;
        params.height = sizeSpec.getLayoutParams().height;

        // Set the text color to the original text color when expanding and to transparent when
        // shrinking
        if (extended) {
            fab.A(fab.h0);
        } else if (fab.getText() != null && fab.getText() != "") {
            fab.A(ColorStateList.valueOf(Color.TRANSPARENT));
        }

        // Only the horizontal padding comes from sizeSpec; top and bottom padding stay as they
        // are.
        fab.setPaddingRelative(
                sizeSpec.getPaddingStart(),
                fab.getPaddingTop(),
                sizeSpec.getPaddingEnd(),
                fab.getPaddingBottom());
        // The new layout params and padding take effect only after a layout pass.
        fab.requestLayout();
        fab.B();
    }

    @Override
    public final AnimatorSet createAnimator() {
        // A motion spec set on the strategy wins; otherwise the default is loaded once and cached
        // in defaultMotionSpec.
        FabMotionSpec spec = motionSpec;
        if (spec == null) {
            // Fall back to the default spec, loading it on first use
            spec = defaultMotionSpec;
            if (spec == null) {
                spec = FabMotionSpec.createFromResource(context, getDefaultMotionSpecResId());
                defaultMotionSpec = spec;
            }
        }
        // Each animated property starts from the view's current value, not from the other end
        // state, so an interrupted change continues from where the view is. Only the first values
        // holder is retargeted.
        if (spec.hasPropertyValues("width")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("width");
            values[0].setFloatValues(fab.getWidth(), sizeSpec.getWidth());
            spec.setPropertyValues("width", values);
        }
        if (spec.hasPropertyValues("height")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("height");
            values[0].setFloatValues(fab.getHeight(), sizeSpec.getHeight());
            spec.setPropertyValues("height", values);
        }
        if (spec.hasPropertyValues("paddingStart")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("paddingStart");
            values[0].setFloatValues(fab.getPaddingStart(), sizeSpec.getPaddingStart());
            spec.setPropertyValues("paddingStart", values);
        }
        if (spec.hasPropertyValues("paddingEnd")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("paddingEnd");
            values[0].setFloatValues(fab.getPaddingEnd(), sizeSpec.getPaddingEnd());
            spec.setPropertyValues("paddingEnd", values);
        }
        if (spec.hasPropertyValues("labelOpacity")) {
            PropertyValuesHolder[] values = spec.getPropertyValues("labelOpacity");

            final int startAlpha = Color.alpha(fab.getCurrentOriginalTextColor());
            final int endAlpha = Color.alpha(fab.getCurrentTextColor());

            // The label fades from its current share of the original alpha, e.g. original 255 and
            // current 128 start near 0.5. An original alpha of 0 starts at 0 instead of dividing
            // by zero.
            float fromOpacity = startAlpha == 0 ? 0 : (float) endAlpha / (float) startAlpha;
            float toOpacity = extended ? 1.0f : 0.0f;

            values[0].setFloatValues(fromOpacity, toOpacity);
            spec.setPropertyValues("labelOpacity", values);
        }

        return super.createAnimator(spec);
    }

    @Override
    public final boolean isEquivalentState() {
        // Reports equivalent when e0 already matches the target, or the button lacks an icon or
        // text.
        return extended == fab.e0 || fab.getIcon() == null || TextUtils.isEmpty(fab.getText());
    }
}
