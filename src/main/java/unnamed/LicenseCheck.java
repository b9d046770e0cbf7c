package unnamed;

import android.content.Context;

/**
 * The licence request that CookieFlushTask starts on its "license" thread: the same request as
 * the splash check (ComponentBase.check) for the stored key, with mode as the action. The
 * router it was started for (host, user, password) stays with it; the request sends none of it.
 * The answer reaches the listener on the main thread.
 */
public final class LicenseCheck implements Runnable {
    public final Context context;
    public final String host;
    public final String user;
    public final String password;
    public final String mode;
    public final LicenseCallback listener;

    public LicenseCheck(Context context, String host, String user, String password, String mode, LicenseCallback listener) {
        // Uses the application context, so the background thread does not hold an activity.
        this.context = context.getApplicationContext();
        this.host = host;
        this.user = user;
        this.password = password;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // When no key is stored the key is empty, and the request is still sent.
        String key = context.getSharedPreferences(ComponentBase.PREFS, Context.MODE_PRIVATE).getString("key", "");
        // host, user and password are not passed on.
        ComponentBase.check(context, mode, key, listener);
    }
}
