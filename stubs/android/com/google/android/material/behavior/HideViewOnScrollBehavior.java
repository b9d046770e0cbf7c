package com.google.android.material.behavior;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stand-in for Material's HideViewOnScrollBehavior (added after the served Material 1.12): hides
 * a view past the bottom edge on scroll and brings it back. Only the state query and slideIn
 * that BehaviorTouchListener uses, plus slideOut.
 */
public class HideViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_SCROLLED_OUT = 1;
    public static final int STATE_SCROLLED_IN = 2;
    private int currentState = STATE_SCROLLED_IN;

    /**
     * Scrolling never moves the view here; only slideIn and slideOut do, unlike Material.
     */
    public boolean isScrolledOut() {
        return currentState == STATE_SCROLLED_OUT;
    }

    public void slideIn(V child) {
        currentState = STATE_SCROLLED_IN;
        child.animate().translationY(0).setDuration(225);
    }

    public void slideOut(V child) {
        currentState = STATE_SCROLLED_OUT;
        child.animate().translationY(child.getHeight()).setDuration(175);
    }
}
