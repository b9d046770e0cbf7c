/*
 * An abstract hook that gets both bar styles, the window, a view and a light flag for each bar.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Styles a window's system bars (WindowStyler).
 */
public abstract class BaseWindowStyler {
    public abstract void applyWindowStyle(BarStyle statusBarStyle, BarStyle navigationBarStyle, Window window, View view, boolean statusBarLight, boolean navigationBarLight);
}
