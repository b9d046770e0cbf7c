package unnamed;

import android.os.Build;
import android.view.Window;

/**
 * Turns off the scrim the system draws behind transparent bars (API 29+), so the content shows
 * through edge to edge.
 */
public final class WindowTweaks {
    public static void applyStatusBarTweak(Window window) {
        // The contrast setters exist only from API 29. Older versions are left as they are.
        if (Build.VERSION.SDK_INT >= 29) {
            window.setStatusBarContrastEnforced(false);
        }
    }

    public static void applyNavigationBarTweak(Window window) {
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
