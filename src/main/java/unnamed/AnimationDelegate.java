/*
 * Adapts Animatable2's animation callback to an AnimationTarget by passing each start and end
 * event, with the same drawable, straight to the delegate.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationDelegate extends Animatable2.AnimationCallback {

  public final AnimationTarget delegate;

  public AnimationDelegate(AnimationTarget delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onAnimationEnd(Drawable drawable) {
    this.delegate.onAnimationEnd(drawable);
  }

  @Override
  public final void onAnimationStart(Drawable drawable) {
    this.delegate.onAnimationStart(drawable);
  }
}
