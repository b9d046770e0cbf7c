package androidx.fragment.app;

import unnamed.AppFragment;

/**
 * Stand-in for the minified androidx FragmentStateManager class "a" that the first commit names
 * (the served fragment jar is not minified, so the class cannot be had): c is the fragment it
 * manages, k() moves that fragment to its expected state.
 */
public class a {
    public final AppFragment c;
    public boolean movedToExpectedState;

    public a(AppFragment fragment) {
        this.c = fragment;
    }

    /**
     * Here k() only records the call; the real class would move the fragment through its
     * lifecycle.
     */
    public void k() {
        movedToExpectedState = true;
    }
}
