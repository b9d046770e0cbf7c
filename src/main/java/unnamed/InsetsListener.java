package unnamed;

import android.view.View;

/** Insets role of Dispatcher (library shell). */
public interface InsetsListener {
    /**
     * The returned insets are what the caller continues with.
     */
    WindowInsetsInfo onApplyInsets(View view, WindowInsetsInfo insets);
}
