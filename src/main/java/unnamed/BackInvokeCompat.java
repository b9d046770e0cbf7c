/*
 * Holds one back-handling implementation, chosen once when the class loads.
 */
package unnamed;

import android.os.Build;

public abstract class BackInvokeCompat {
    public static final BackInvokeImpl IMPL;

    static {
        Integer sdkInt = BuildInfo.sdkInt;
        // The legacy implementation is chosen only when the SDK level is known and below
        // UPSIDE_DOWN_CAKE; a null level selects the modern one.
        IMPL = sdkInt != null && sdkInt.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new BackInvokeImplLegacy() : new BackInvokeImplModern();
    }

    public BackInvokeCompat() {}

    public BackInvokeCompat(int unused) {}
}
