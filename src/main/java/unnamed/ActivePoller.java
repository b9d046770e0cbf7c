package unnamed;

import com.elrerel.tik.ActiveUsersActivity;

/**
 * Re-reads the active sessions every 5 seconds while ActiveUsersActivity is resumed (onPause
 * removes it from the handler).
 */
public final class ActivePoller implements Runnable {
    public static final long INTERVAL_MS = 5000L;

    public final ActiveUsersActivity activity;
    public final byte kind;

    public ActivePoller(ActiveUsersActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadActiveSessions();
        // Reposts itself after each load, so one post keeps polling until removed. A second post
        // would double the rate.
        activity.handler.postDelayed(this, INTERVAL_MS);
    }
}
