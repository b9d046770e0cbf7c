/*
 * Makes a window draw edge to edge behind transparent system bars, then sets bar icon styles
 * through an insets controller chosen for the running SDK.
 */
package unnamed;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class WindowStyler extends BaseWindowStyler {
    @Override
    public void applyWindowStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarLight, boolean navigationBarLight) {
        InsetsControllerBase.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowTweaks.applyStatusBarTweak(window);
        WindowTweaks.applyNavigationBarTweak(window);
        int sdk = Build.VERSION.SDK_INT;
        final ViewControllerHandle handle = new ViewControllerHandle(view);
        // API 35 and up, API 30 and up, and older devices each get their own controller
        // implementation.
        InsetsControllerBase controller = sdk >= 35 ? new InsetsControllerApi35(window, handle) : sdk >= 30 ? new InsetsControllerApi30(window, handle) : new InsetsControllerLegacy(window, handle);
        // The controller receives the negation of each light flag.
        controller.setStatusBarStyle(!statusBarLight);
        controller.setNavigationBarStyle(!navigationBarLight);
    }
}
