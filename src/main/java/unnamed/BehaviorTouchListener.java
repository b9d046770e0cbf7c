package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class
BehaviorTouchListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final CoordinatorBehavior behavior;
    public final View view;
    // 0 serves a HideBottomViewOnScrollBehavior, anything else a HideViewOnScrollBehavior
    public final byte kind;


    public BehaviorTouchListener(CoordinatorBehavior behavior, View view, byte kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The cast follows kind, so a behavior of the other type throws ClassCastException.
        switch (kind) {
            case 0: {
                HideBottomViewOnScrollBehavior behavior = (HideBottomViewOnScrollBehavior) this.behavior;

                // Acts only when touch exploration is switched on while the view is scrolled down;
                // turning it off, or any other scroll state, changes nothing.
                if (enabled && behavior.isScrolledDown()) {
                    behavior.slideUp(view);
                    return;
                }

            } break;
            default: {
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.behavior;

                if (enabled && behavior.isScrolledOut()) {
                    behavior.slideIn(view);
                    return;
                }

            }
        }
    }

}
