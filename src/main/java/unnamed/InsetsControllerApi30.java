package unnamed;

import android.view.Window;

/**
 * Bar styling for API 30 to 34.
 */
public class InsetsControllerApi30 extends InsetsControllerBase {
    public InsetsControllerApi30(Window window, ViewControllerHandle handle) {
        // Nothing here is specific to the API level; all styling comes from InsetsControllerBase.
        super(window, handle);
    }
}
