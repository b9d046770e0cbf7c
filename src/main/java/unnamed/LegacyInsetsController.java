package unnamed;

import android.view.Window;

/**
 * Bar styling for below API 30 (StatusBarStyler).
 */
public final class LegacyInsetsController extends InsetsControllerLegacy {
    public LegacyInsetsController(Window window, ViewInsetsHelper handle) {
        // Adds nothing to the legacy base; only the handle type differs.
        super(window, handle);
    }
}
