package unnamed;

import android.view.Window;

/**
 * Bar styling for API 35 and above.
 */
public class InsetsControllerApi35 extends InsetsControllerBase {
    public InsetsControllerApi35(Window window, ViewControllerHandle handle) {
        // Nothing here is specific to the API level; all styling comes from InsetsControllerBase.
        super(window, handle);
    }
}
