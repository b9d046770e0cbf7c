/*
 * Creates each OnBackInvokedCallback as a new BackInvokedCallbackBridge that holds this helper and
 * the given callbacks.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class
BackCallbackHelperApi33 extends BackCallbackHelper {

    @Override
    public final OnBackInvokedCallback createOnBackInvokedCallback(MenuViewCallbacks callbacks) {
        return new BackInvokedCallbackBridge(this, callbacks);
    }

}
