/*
 * Drives an indeterminate linear progress indicator by animating this object's animationFraction
 * property with two ObjectAnimators. A repeating primary animator loops from 0 to 1, and a
 * one-shot finish animator runs from the current finishFraction up to 1. ensureAnimators creates
 * both lazily. onRefresh resets the segments and starts the loop, and onStart cancels the loop and
 * plays the finish animator when the drawable is visible. Durations are 1800 ms scaled by
 * spec.durationScale, and resetting gives every segment the spec's first interpolator.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.elrerel.tik.R;

import java.util.ArrayList;

public final class LinearIndeterminateAnimator extends ReceiverController {
	public static final int[] PRIMARY_START_DELAYS = new int[]{533, 567, 850, 750};
	public static final int[] SECONDARY_START_DELAYS = new int[]{1267, 1000, 333, 0};
	/**
	 * The single property that both animators write to on this object.
	 */
	public static final AnimatorProperty ANIMATION_FRACTION =
			new AnimatorProperty(Float.class, "animationFraction", (byte) 16);
	public final LinearIndicatorSpec spec;
	public AnimationTarget animationCallback = null;
	public float finishFraction;
	public ObjectAnimator primaryAnimator;
	public ObjectAnimator finishAnimator;
	public boolean finishing;
	public final Interpolator[] interpolators;
	public int segmentIndex = 0;

	public LinearIndeterminateAnimator(Context context, LinearIndicatorSpec spec) {
		super(2);
		this.spec = spec;
		this.interpolators =
				new Interpolator[]{
						AnimationUtils.loadInterpolator(
								context, R.anim.linear_indeterminate_line1_head_interpolator),
						AnimationUtils.loadInterpolator(
								context, R.anim.linear_indeterminate_line1_tail_interpolator),
						AnimationUtils.loadInterpolator(
								context, R.anim.linear_indeterminate_line2_head_interpolator),
						AnimationUtils.loadInterpolator(
								context, R.anim.linear_indeterminate_line2_tail_interpolator)
				};
	}

	@Override
	public final void onBind() {
		if (primaryAnimator != null) {
			primaryAnimator.cancel();
		}
	}

	@Override
	public final void onUpdate() {
		// Ensures the animators have been created.
		ensureAnimators();
		// Reapplies the scaled duration after creation in case the spec changed, so a
		// durationScale of 0.5 gives 900 ms.
		primaryAnimator.setDuration((long) (spec.durationScale * 1800.0F));
		finishAnimator.setDuration((long) (spec.durationScale * 1800.0F));
		resetIndicators();
	}

	@Override
	public final void onPrepare(AnimationTarget callback) {
		this.animationCallback = callback;
	}

	@Override
	public final void onStart() {
		// Does nothing if the animators were never created or a finish is already running, so
		// repeated calls don't restart it.
		if (finishAnimator != null
				&& !finishAnimator.isRunning()) {
			// Cancels the repeating loop so that only the finish animator updates the fraction
			// from here on.
			onBind();
			if (((IndeterminateProgressDrawable) receiver).isVisible()) {
				finishAnimator.setFloatValues(finishFraction, 1f);
				// Only the remaining part of the cycle is played: from a finishFraction of 0.4,
				// the finish lasts 0.6 × 1800 = 1080 ms.
				finishAnimator.setDuration((long) ((1f - finishFraction) * 1800.0F));
				finishAnimator.start();
			}
		}
	}

	@Override
	public final void onRefresh() {
		// Ensures the animators have been created.
		ensureAnimators();
		// Segments are reset before the loop starts, so each begins with the spec's first
		// interpolator.
		resetIndicators();
		primaryAnimator.start();
	}

	@Override
	public final void onStop() {
		animationCallback = null;
	}

	// Creates the animators if needed.
	public final void ensureAnimators() {
		// Creates the repeating animator and the finishing animator.
		if (primaryAnimator == null) {
			primaryAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
			primaryAnimator.setDuration((long) (spec.durationScale * 1800.0F));
			// A null interpolator makes ValueAnimator interpolate linearly.
			primaryAnimator.setInterpolator(null);
			// Repeats until cancelled, which happens in onBind.
			primaryAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			primaryAnimator.addListener(new AnimatorEndRepeatListener(this, (byte) 0));
		}

		if (finishAnimator == null) {
			// With a single value it animates from the property's current value, but onStart
			// always sets explicit start and end values first.
			finishAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 1f);
			finishAnimator.setDuration((long) (spec.durationScale * 1800.0F));
			finishAnimator.setInterpolator(null);
			finishAnimator.addListener(new AnimatorEndRepeatListener(this, (byte) 1));
		}
	}

	public final void resetIndicators() {
		segmentIndex = 0;
		// target comes from the superclass and is expected to be a list of ProgressSegment; any
		// other element type throws ClassCastException.
		ArrayList segments = (ArrayList) target;
		int size = segments.size();
		for (int i = 0; i < size; i++) {
			((ProgressSegment) segments.get(i)).interpolator = spec.interpolators[0];
		}
	}
}
