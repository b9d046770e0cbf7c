package unnamed;

import android.app.Activity;

/**
 * The activity an ActivityHostDelegate exposes: its saved-state registry, model store and
 * lifecycle.
 */
public abstract class HostActivity extends Activity {
    /**
     * Created with the activity, so it is never null.
     */
    public final StateController stateController = new StateController();
    public androidx.lifecycle.a lifecycleRegistry;

    public abstract ModelStore getViewModelStore();

    /** Holds the activity's StateRegistry. */
    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }
}
