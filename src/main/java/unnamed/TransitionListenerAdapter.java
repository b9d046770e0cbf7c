/*
 * Gives the four TransitionListener callbacks shown empty bodies, so a subclass overrides only the
 * ones it needs.
 */
package unnamed;

import androidx.transition.Transition;

public abstract class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
