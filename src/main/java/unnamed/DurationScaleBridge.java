/*
 * Forwards each animator duration-scale change into the host's handler. That handler must be an
 * AnimationTicker, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleBridge
    implements ValueAnimator.DurationScaleChangeListener {

  public final ScaleHost host;

  public DurationScaleBridge(ScaleHost host) {
    this.host = host;
  }

  @Override
  public final void onChanged(float scale) {
    ((AnimationTicker) this.host.handler).durationScale = scale;
  }
}
