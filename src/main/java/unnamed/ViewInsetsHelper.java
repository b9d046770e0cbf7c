package unnamed;

import android.view.View;

/**
 * StatusBarStyler's name for a ViewControllerHandle.
 */
public final class ViewInsetsHelper extends ViewControllerHandle {
    /**
     * Adds no behaviour. It is a ViewControllerHandle under another name.
     */
    public ViewInsetsHelper(View view) {
        super(view);
    }
}
