package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.PathInterpolator;

/**
 * Base of the predictive-back animations of a view: the view and the progress interpolator.
 */
public abstract class BackAnimationBase {
    public final TimeInterpolator interpolator;
    public final View view;

    public BackAnimationBase(View view) {
        this.view = view;
        // The cubic curve has control points (0.1, 0.1) and (0, 1). Progress rises quickly and
        // then flattens toward 1.
        this.interpolator = new PathInterpolator(0.1f, 0.1f, 0.0f, 1.0f);
    }
}
