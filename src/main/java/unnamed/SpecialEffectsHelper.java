/*
 * Caches one EffectsController per fragment container view. obtain() creates the controller on the
 * first request for a container and returns the same instance for later requests.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.fragment.app.FragmentManager;
import java.util.WeakHashMap;

/**
 * One EffectsController per fragment container, kept while the container lives.
 */
public final class SpecialEffectsHelper {
    /**
     * Keys are held weakly, so this map by itself does not keep a container alive.
     */
    public static final WeakHashMap<ViewGroup, EffectsController> controllers = new WeakHashMap<>();

    public static EffectsController obtain(ViewGroup container, FragmentManager fragmentManager) {
        EffectsController controller = controllers.get(container);
        if (controller == null) {
            controller = new EffectsController(container);
            controllers.put(container, controller);
        }
        return controller;
    }
}
