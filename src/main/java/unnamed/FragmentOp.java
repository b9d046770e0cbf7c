/*
 * Holds one fragment operation: a command code, its fragment, four animation values and a pair of
 * lifecycle states. Both filled constructors start both states at RESUMED. The three-argument one
 * ignores its int and only sets fromExpandedOp.
 */
package unnamed;

public final class
FragmentOp {

    public int cmd;
    public AppFragment fragment;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public LifecycleState oldState;
    public LifecycleState state;
    public boolean fromExpandedOp;

    public FragmentOp() {
    }

    public FragmentOp(int cmd, AppFragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.fromExpandedOp = false;
        this.oldState = LifecycleState.RESUMED;
        this.state = LifecycleState.RESUMED;
    }

    public FragmentOp(int cmd, AppFragment fragment, int ignored) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.fromExpandedOp = true;
        this.oldState = LifecycleState.RESUMED;
        this.state = LifecycleState.RESUMED;
    }

}
