package unnamed;

import android.view.ViewGroup;
import java.util.ArrayList;

/**
 * Runs the special effects (animations, transitions) of fragment operations in a container;
 * forceCompleteAll ends the pending ones at once.
 */
public class EffectsController {
    public final ViewGroup container;
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public EffectsController(ViewGroup container) {
        this.container = container;
    }

    public void forceCompleteAll() {
        // Works on a copy and clears first, so effects that queue new ones while running neither
        // break the loop nor run in this pass.
        ArrayList<Runnable> effects = new ArrayList<>(pending);
        pending.clear();
        for (Runnable effect : effects) {
            effect.run();
        }
    }
}
