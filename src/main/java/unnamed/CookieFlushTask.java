/*
 * Runnable that flushes the WebView cookie store, runs a completion task and then starts a thread
 * named "license" that runs LicenseCheck with the stored context, host, user, password, mode and
 * listener.
 */
package unnamed;

import android.content.Context;
import android.webkit.CookieManager;

public final class CookieFlushTask implements Runnable {
    /**
     * One-element array that may be shared with other holders; once its slot is true, a run
     * returns without doing anything.
     */
    public final boolean[] ranFlag;
    public final PendingTask onDone;
    public final Context context;
    public final String host;
    public final String user;
    public final String password;
    public final String mode;
    public final DispatchListener listener;

    public CookieFlushTask(boolean[] ranFlag, PendingTask onDone, Context context, String host, String user, String password, String mode, DispatchListener listener) {
        this.ranFlag = ranFlag;
        this.onDone = onDone;
        this.context = context;
        this.host = host;
        this.user = user;
        this.password = password;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (ranFlag[0]) {
            return;
        }
        // Set before the work so that any later call stops at the check above.
        ranFlag[0] = true;
        CookieManager.getInstance().flush();
        onDone.run();
        new Thread(new LicenseCheck(context, host, user, password, mode, listener), "license").start();
    }
}
