package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

/**
 * The login-method, sharing and services switches of the router settings screen (RouterToggleListener's actions).
 */
public final class RouterSwitchListener extends RouterToggleListener {
    /**
     * Adds nothing; action selects the switch as RouterToggleListener defines it.
     */
    public RouterSwitchListener(RouterSettingsActivity activity, byte action) {
        super(activity, action);
    }
}
