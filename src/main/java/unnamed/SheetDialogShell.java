package unnamed;

import android.view.View;
import android.view.Window;

/** The bottom sheet dialog as Dispatcher's insets role reads it (library shell). */
public class SheetDialogShell {
    public InsetsEdgeCallback edgeToEdgeCallback;
    public final SheetBehaviorShell behavior = new SheetBehaviorShell();
    public View sheetContainer;

    /**
     * Always returns null here, so callers must cope with having no window.
     */
    public Window getWindow() {
        return null;
    }
}
