package unnamed;

import android.view.Window;

/**
 * Bar styling for API 30 to 34 (StatusBarStyler).
 */
public final class InsetsApi30Impl extends InsetsControllerApi30 {
    public InsetsApi30Impl(Window window, ViewInsetsHelper handle) {
        // Adds nothing to the API 30 base; only the handle type differs.
        super(window, handle);
    }
}
