package unnamed;

import java.util.ArrayList;

/**
 * A position in a layout run: the nodes it follows (targets), the nodes that follow it
 * (dependencies), its margin, and its value once resolved.
 */
public class LayoutNode implements LayoutDependency {
    public final ArrayList targets = new ArrayList();
    public final ArrayList dependencies = new ArrayList();
    public int margin;
    public int value;
    public boolean delegateToRun;
    public boolean readyToSolve;
    public boolean resolved;

    /** Fixes the value and marks the node resolved. */
    public void resolve(int value) {
        // The first resolve wins; later calls keep the earlier value.
        if (resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
    }
}
