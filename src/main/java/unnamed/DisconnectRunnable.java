package unnamed;

/**
 * Closes the router connection; queued on the manager's executor.
 */
public final class DisconnectRunnable implements Runnable {
    public final MikrotikManager manager;
    public final byte kind;

    public DisconnectRunnable(MikrotikManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    /**
     * kind is never read here; every instance just disconnects.
     */
    @Override
    public final void run() {
        manager.disconnect();
    }
}
