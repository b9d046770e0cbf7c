package unnamed;

import android.view.View;

/**
 * The view whose window's bars an InsetsControllerBase styles.
 */
public class ViewControllerHandle {
    /**
     * Fixed at construction, so a handle never switches to another view.
     */
    public final View view;

    public ViewControllerHandle(View view) {
        this.view = view;
    }
}
