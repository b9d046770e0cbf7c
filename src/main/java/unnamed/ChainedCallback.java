package unnamed;

import com.elrerel.tik.ReportActivity;

/**
 * Runs after the sales sync of the report screen: reloads the report if the screen is alive.
 */
public final class ChainedCallback implements Runnable {
    public final DispatchCallback callback;
    public final byte kind;

    public ChainedCallback(DispatchCallback callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // extra must hold the ReportActivity; any other value throws ClassCastException.
        ReportActivity activity = (ReportActivity) callback.extra;
        // The sync can finish after the screen has closed, and then no reload is done.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadReport();
        }
    }
}
