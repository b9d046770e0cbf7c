package unnamed;

import android.view.Window;

/**
 * Bar styling for below API 30.
 */
public class InsetsControllerLegacy extends InsetsControllerBase {
    public InsetsControllerLegacy(Window window, ViewControllerHandle handle) {
        // Nothing here is specific to the API level; all styling comes from InsetsControllerBase.
        super(window, handle);
    }
}
