package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Creates the platform back callback that forwards to MenuViewCallbacks.
 */
public abstract class BackCallbackHelper {
    /**
     * Subclasses pick the platform callback type; callbacks receives the forwarded events.
     */
    public abstract OnBackInvokedCallback createOnBackInvokedCallback(MenuViewCallbacks callbacks);
}
