package unnamed;

import com.elrerel.tik.QuickSetupActivity;

import java.util.ArrayList;

/**
 * Quick setup, before any change: looks for an address or names that the setup would clash
 * with, then lets BackgroundTask kind 5 confirm and start the steps.
 */
public final class SetupRunnable implements Runnable {
    public final QuickSetupActivity owner;
    public final ArrayList selected;
    public final String hotspotIp;
    public final ArrayList steps;
    public final ArrayList alreadyUsed;
    public final byte kind;

    public SetupRunnable(QuickSetupActivity owner, ArrayList selected, String hotspotIp, ArrayList steps, ArrayList alreadyUsed, byte kind) {
        this.owner = owner;
        this.selected = selected;
        this.hotspotIp = hotspotIp;
        this.steps = steps;
        this.alreadyUsed = alreadyUsed;
        this.kind = kind;
    }

    @Override
    public void run() {
        MikrotikManager manager = MikrotikManager.getInstance();
        // Built first so the address check can pass it along to the end of the chain; the two new
        // lists start empty for each run.
        BackgroundTask finish = new BackgroundTask(owner, steps, alreadyUsed, manager.host, (byte) 5);
        // Checks existing addresses before anything is changed on the router.
        manager.sendCommand("/ip/address/print", new AddressCheckCallback(this, hotspotIp, new ArrayList(), new ArrayList(), finish));
    }
}
