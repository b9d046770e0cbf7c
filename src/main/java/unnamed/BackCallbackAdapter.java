package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A platform back callback that BackCallbackCompat registers with the window's dispatcher.
 */
public interface BackCallbackAdapter extends OnBackInvokedCallback {
}
