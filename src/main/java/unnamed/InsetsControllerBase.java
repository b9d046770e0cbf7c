package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Sets the icon appearance of a window's status and navigation bars (true = dark icons for a light
 * bar). WindowInsetsControllerCompat picks the platform call for the API level.
 */
public class InsetsControllerBase {
    public final WindowInsetsControllerCompat controller;

    public InsetsControllerBase(Window window, ViewControllerHandle handle) {
        // One compat controller per instance; handle.view is the view it works through for this
        // window.
        controller = new WindowInsetsControllerCompat(window, handle.view);
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        // false lets content draw behind the bars, so insets must then be applied to the views.
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public void setStatusBarStyle(boolean light) {
        // true gives dark icons, for a light status bar background.
        controller.setAppearanceLightStatusBars(light);
    }

    public void setNavigationBarStyle(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }

    /** StatusBarStyler's name for setStatusBarStyle. */
    public void setHighContrast(boolean light) {
        setStatusBarStyle(light);
    }

    /** StatusBarStyler's name for setNavigationBarStyle. */
    public void setCompactMode(boolean light) {
        setNavigationBarStyle(light);
    }
}
