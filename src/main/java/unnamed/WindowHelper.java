/*
 * Sets how the window lays out around a display cutout: ALWAYS on API 30 and later, SHORT_EDGES on
 * 28 and 29, and nothing on earlier versions, which lack the attribute.
 */
package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets an edge-to-edge window draw into the display cutout area.
 */
public final class WindowHelper {
    public static void prepareWindow(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
