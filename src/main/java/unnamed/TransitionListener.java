package unnamed;

import androidx.transition.Transition;

/**
 * Told when a transition starts, pauses, resumes and ends.
 */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    /**
     * Pause and resume get no transition, unlike start and end.
     */
    void onTransitionPause();

    void onTransitionResume();

    void onTransitionEnd(Transition transition);
}
