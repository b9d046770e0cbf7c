/*
 * Holds a name, a transition, its view, captured values, window id and animator as mutable public
 * fields, with no behavior of its own.
 */
package unnamed;

import androidx.transition.TransitionValues;
import androidx.transition.Transition;
import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
    public String name;
    public Transition transition;
    public View view;
    public TransitionValues values;
    public WindowId windowId;
    public Animator animator;

}
