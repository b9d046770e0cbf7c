package unnamed;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Told when an animated drawable starts and ends.
 */
public abstract class AnimationTarget extends Animatable2Compat.AnimationCallback {
    /**
     * Hands the end to the compat callback's onAnimationEnd, with drawable as the one that ended.
     */
    public void onEnd(ProgressDrawable drawable) {
        onAnimationEnd(drawable);
    }
}
