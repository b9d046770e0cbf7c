package unnamed;

import android.content.IntentFilter;

/**
 * A BroadcastReceiverBase whose hooks all default to doing nothing, so subclasses override only
 * the ones they use (the night-mode receivers or the indeterminate progress animators).
 */
public abstract class ReceiverController extends BroadcastReceiverBase {
    public ReceiverController(int barCount) {
        super(barCount);
    }

    public ReceiverController(ReceiverHost host) {
        super(host);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBind() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public IntentFilter getIntentFilter() {
        // An empty filter matches no broadcast, so a subclass that listens must override this.
        return new IntentFilter();
    }

    @Override
    public int getVersion() {
        return 0;
    }
}
