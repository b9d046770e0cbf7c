/*
 * Holds state for one floating action button: a suppression flag and a pending counter, both
 * starting off.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabState {

    public boolean suppressed = false;

    public int pendingCount = 0;
    public final FloatingActionButton fab;

    public FabState(FloatingActionButton fab) {
        this.fab = fab;
    }
}
