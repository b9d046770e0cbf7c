package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import androidx.coordinatorlayout.widget.BehaviorLayoutParams;

/**
 * Interaction behaviour of a CoordinatorLayout child; BehaviorLayoutParams inflates subclasses
 * named in the layout (through the (Context, AttributeSet) constructor) and attaches them.
 */
public abstract class Behavior {
    /**
     * No-argument form for behaviours created in code.
     */
    public Behavior() {
    }

    /**
     * Layout inflation uses this constructor, so subclasses named in XML need it.
     */
    public Behavior(Context context, AttributeSet attrs) {
    }

    /** Called once the behaviour is attached to a child's layout params. */
    public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
    }
}
