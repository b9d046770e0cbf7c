/*
 * Animator listener whose behaviour is chosen by kind. Kind 0 advances the owner's color segment
 * on each repeat, and kind 1 rebinds the owner and reports completion when the animation ends;
 * other kinds only call the adapter's defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndRepeatListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final LinearIndeterminateAnimator owner;

    public AnimatorEndRepeatListener(LinearIndeterminateAnimator owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 1: {
                super.onAnimationEnd(animator);
                LinearIndeterminateAnimator owner = this.owner;
                owner.onBind();
                // The callback is optional; when it is set, it receives the owner's receiver,
                // which must be a ProgressDrawable or the cast throws.
                AnimationTarget animationCallback = owner.animationCallback;
                if (animationCallback != null) {
                    animationCallback.onEnd((ProgressDrawable) owner.receiver);
                }
                break;
            }
            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0: {
                super.onAnimationRepeat(animator);
                LinearIndeterminateAnimator owner = this.owner;
                // The index wraps around the color list: with three colors, index 2 becomes 0. An
                // empty colors array makes the modulo throw ArithmeticException.
                owner.segmentIndex = (owner.segmentIndex + 1) % owner.spec.colors.length;
                owner.finishing = true;
                break;
            }
            default:
                super.onAnimationRepeat(animator);
        }
    }
}
