package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.focus.FocusRingDrawable;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

/**
 * One listener class for many animations; kind picks the branch and target must match the type
 * that branch casts to.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
  public final byte kind;
  public final Object target;

  public AnimatorCallbackAdapter(Object target, byte kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * The view argument is not kept; only the listener is used.
   */
  public AnimatorCallbackAdapter(ViewAnimationListener listener, View view) {
    this.kind = 12;
    this.target = listener;
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    switch (this.kind) {
      case 0: {
        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
        // Cancel and end reset the same state, so a cancelled animation leaves nothing pending.
        actionBarOverlayLayout.z = null;
        actionBarOverlayLayout.j = false;
        return;
      }
      case 5:
        ((AnimatorHost) this.target).handleCancel();
        return;
      case 7: {
        super.onAnimationCancel(animator);
        FocusRingDrawable focusRingDrawable = (FocusRingDrawable) this.target;
        // A cancelled focus ring is drawn at full value instead of stopping mid-animation.
        focusRingDrawable.k = 1.0f;
        focusRingDrawable.invalidateSelf();
        return;
      }
      case 12:
        ((ViewAnimationListener) this.target).onCancel();
        return;
      default:
        super.onAnimationCancel(animator);
        return;
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    switch (this.kind) {
      case 0: {
        ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
        actionBarOverlayLayout.z = null;
        actionBarOverlayLayout.j = false;
        return;
      }
      case 1: {
        AnimatableDrawable drawable = (AnimatableDrawable) this.target;
        // copy so callbacks may unregister themselves while being notified
        ArrayList callbacks = new ArrayList<>(drawable.callbacks);
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
          ((DrawableAnimationCallback) callbacks.get(i)).onEnd(drawable);
        }
        return;
      }
      case 2: {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        // State 5 is set before the relayout so layout sees the new state.
        bottomSheetBehavior.M(5);
        Reference viewReference = bottomSheetBehavior.Y;
        // The view reference may be empty or cleared; then no layout is requested.
        if (viewReference != null && viewReference.get() != null) {
          ((View) bottomSheetBehavior.Y.get()).requestLayout();
          return;
        }
        return;
      }
      case 3: {
        RestartableAnimation animation = (RestartableAnimation) this.target;
        animation.reset();
        // Restarts at each end, so the animation loops until the listener is removed.
        animation.animator.start();
        return;
      }
      case 4:
        ((ExpandableTransformationBehavior) this.target).b = null;
        return;
      case 5:
        ((AnimatorHost) this.target).handleEnd();
        return;
      case 6: {
        VisibilityAnimator visibilityAnimator = (VisibilityAnimator) this.target;
        visibilityAnimator.animState = 0;
        visibilityAnimator.currentAnimator = null;
        return;
      }
      case 9: {
        SlideAnimation slideAnimation = (SlideAnimation) this.target;
        slideAnimation.view.setTranslationY(0.0f);
        slideAnimation.setProgress(0.0f);
        return;
      }
      case 10: {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        sideSheetBehavior.x(5);
        Reference viewReference = sideSheetBehavior.p;
        if (viewReference != null && viewReference.get() != null) {
          ((View) sideSheetBehavior.p.get()).requestLayout();
          return;
        }
        return;
      }
      case 11:
        ((AnimationSession) this.target).finish();
        // Removed after finishing so a reused animator does not call this session again.
        animator.removeListener(this);
        return;
      case 12:
        ((ViewAnimationListener) this.target).onEnd();
        return;
      default:
        super.onAnimationEnd(animator);
        return;
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
    switch (this.kind) {
      case 8: {
        super.onAnimationRepeat(animator);
        CyclingAnimation animation = (CyclingAnimation) this.target;
        // Wraps the index to 0 after the last value; with 3 values it cycles 0, 1, 2, 0.
        animation.index = (animation.index + 1) % animation.spec.values.length;
        animation.indexChanged = true;
        return;
      }
      default:
        super.onAnimationRepeat(animator);
        return;
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    switch (this.kind) {
      case 1: {
        AnimatableDrawable drawable = (AnimatableDrawable) this.target;
        // Same copy-before-notify as the end callback, so callbacks may unregister while being
        // notified.
        ArrayList callbacks = new ArrayList<>(drawable.callbacks);
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
          ((DrawableAnimationCallback) callbacks.get(i)).onStart(drawable);
        }
        return;
      }
      case 5:
        ((AnimatorHost) this.target).handleStart(animator);
        return;
      case 6: {
        VisibilityAnimator visibilityAnimator = (VisibilityAnimator) this.target;
        // The view is made visible before animState becomes 2, so it shows during the animation.
        visibilityAnimator.owner.setInternalVisibility(0, false);
        visibilityAnimator.animState = 2;
        visibilityAnimator.currentAnimator = animator;
        return;
      }
      case 12:
        ((ViewAnimationListener) this.target).onStart();
        return;
      default:
        super.onAnimationStart(animator);
        return;
    }
  }
}
