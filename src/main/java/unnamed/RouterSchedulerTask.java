package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

/**
 * Three-step chain. kind 0 connects, kind 1 waits for the connection, and any other kind posts the
 * scheduler entry. Each step creates the next with the same start and open times.
 */
public final class RouterSchedulerTask implements Runnable {
    public final RouterConnection service;
    public final String startTime;
    public final String openTime;
    public final byte kind;

    public RouterSchedulerTask(RouterConnection routerConnection, String closeTime, String reopenTime, byte kind) {
        this.kind = kind;
        service = routerConnection;
        startTime = closeTime;
        openTime = reopenTime;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException when service is null, before any call is
                // made.
                service.getClass();
                service.connect(false, new RouterSchedulerTask(service, startTime, openTime, (byte) 1));
                break;
            case 1:
                service.getClass();
                service.runWhenConnected(new RouterSchedulerTask(service, startTime, openTime, (byte) 2));
                break;
            default:
                // Adds a daily "spacetik-close" entry at startTime that enables the raw firewall
                // rules commented "SpaceTik: hotspot closed". The reply goes to RouterCallback
                // with name.
                service.client.post("/system/scheduler/add", RouterSettingsActivity.mapOf("name", "spacetik-close", "start-time", startTime, "interval", "1d", "on-event", "/ip firewall raw enable [find comment=\"SpaceTik: hotspot closed\"]"), new RouterCallback(service, openTime));
                break;
        }
    }
}
