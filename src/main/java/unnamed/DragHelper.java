package unnamed;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drags and settles a view; continueSettling advances a settle animation by one step.
 */
public class DragHelper {
    public ViewDragHelper helper;

    /** True while the view is still settling and another step is needed. */
    public boolean continueSettling() {
        // A null helper counts as settled, so a settle loop stops. Passing true defers the drag
        // state callbacks.
        return helper != null && helper.continueSettling(true);
    }
}
