package unnamed;

import android.view.View;
import android.view.Window;

/** Edge-to-edge callback of a bottom sheet (library shell). */
public class InsetsEdgeCallback {
    public final View sheet;
    public final WindowInsetsInfo insets;

    public InsetsEdgeCallback(View sheet, WindowInsetsInfo insets) {
        this.sheet = sheet;
        this.insets = insets;
    }

    /**
     * Does nothing; the window passed in is not kept.
     */
    public void setWindow(Window window) {
    }
}
