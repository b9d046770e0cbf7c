/*
 * Styles a window: it turns off light status bar icons, makes both system bars transparent and
 * prepares the window. It then picks an insets controller by platform level: level 35 and up,
 * level 30 and up, or the legacy one for older levels. Both flags are passed to the controller
 * inverted. The root's direct children are scanned for a four-item list tag whose first item is a
 * ChildHolder.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

public final class StatusBarStyler extends InsetsApi30Controller {
    @Override
    public void applyWindowStyle(LayoutRange windowInsets, LayoutRange insets, Window window, View root, boolean refreshRate, boolean forceContrast) {
        SpaceTikCompat.setLightStatusBar(window, false);
        // Color 0 is fully transparent; the next line does the same for the navigation bar.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        ViewGroup group = root instanceof ViewGroup ? (ViewGroup) root : null;
        if (group != null) {
            for (int index = 0; index < group.getChildCount(); index++) {
                View child = group.getChildAt(index);
                if (child == null) {
                    throw new IndexOutOfBoundsException();
                }
                Object tag = child.getTag();
                if (tag instanceof List) {
                    List tagList = (List) tag;
                    if (tagList.size() == 4 && tagList.get(0) instanceof ChildHolder) {
                        for (Object item : (Iterable) tag) {
                        }
                        break;
                    }
                }
            }
        }
        WindowHelper.prepareWindow(window);
        ViewInsetsHelper helper = new ViewInsetsHelper(root);
        int sdkVersion = Build.VERSION.SDK_INT;
        // For example, level 33 gets InsetsApi30Impl and level 29 gets LegacyInsetsController.
        InsetsControllerBase controller = sdkVersion >= 35 ? new InsetsApi35Controller(window, helper) : sdkVersion >= 30 ? new InsetsApi30Impl(window, helper) : new LegacyInsetsController(window, helper);
        // High contrast is on when refreshRate is false, and compact mode is on when forceContrast
        // is false.
        controller.setHighContrast(!refreshRate);
        controller.setCompactMode(!forceContrast);
    }
}
