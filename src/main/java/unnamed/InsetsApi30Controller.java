/*
 * Abstract hook that styles a window's bars from two inset ranges, the window and its root view.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Styles a window's system bars (StatusBarStyler).
 */
public abstract class InsetsApi30Controller {
    public abstract void applyWindowStyle(LayoutRange windowInsets, LayoutRange insets, Window window, View root, boolean refreshRate, boolean forceContrast);
}
