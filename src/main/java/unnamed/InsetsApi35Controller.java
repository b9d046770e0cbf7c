package unnamed;

import android.view.Window;

/**
 * Bar styling for API 35 and above (StatusBarStyler).
 */
public final class InsetsApi35Controller extends InsetsControllerApi35 {
    public InsetsApi35Controller(Window window, ViewInsetsHelper handle) {
        // Adds nothing to the API 35 base; only the handle type differs.
        super(window, handle);
    }
}
