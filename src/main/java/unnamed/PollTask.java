package unnamed;

import com.elrerel.tik.DashboardActivity;

/**
 * The dashboard's polls, posted on its handler while the screen is shown: mode 0 reads the
 * resources every 10 seconds, mode 1 the traffic counters every 2 seconds. Each run queues the
 * next one; onPause and onDestroy remove it.
 */
public final class PollTask implements Runnable {
    public final DashboardActivity activity;
    public final byte mode;

    public PollTask(DashboardActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Each run reposts this same instance, so removing it from the handler ends the loop.
        if (mode == 0) {
            MikrotikManager.getInstance().sendCommand("/system/resource/print", new DashboardRouterCallback(activity, (byte) 4));
            // The next poll is queued when the command is sent, not when its reply comes back.
            activity.handler.postDelayed(this, 10000L);
        } else {
            activity.fetchTrafficStats();
            activity.handler.postDelayed(this, 2000L);
        }
    }
}
