package unnamed;

import android.view.Window;

/** Tells a window's callback that content changed after a view was added directly. */
public final class WindowCallbackWrapper {
    public void bindTo(Window.Callback callback) {
        // A null callback is skipped.
        if (callback != null) {
            callback.onContentChanged();
        }
    }
}
