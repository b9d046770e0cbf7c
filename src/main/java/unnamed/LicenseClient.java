package unnamed;

import android.content.Context;

/**
 * Sends a typed key to the licence server; the same request as the splash check.
 */
public final class LicenseClient {

    public static void sendRequest(Context context, String action, String key, LicenseCallback callback) {
        // Delegates entirely; the callback is handed through unchanged.
        ComponentBase.verifyLicense(context, action, key, callback);
    }
}
