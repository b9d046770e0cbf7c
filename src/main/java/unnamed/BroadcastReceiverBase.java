/*
 * One base class reuses its two Object fields, target and receiver, for unrelated roles, depending
 * on which constructor built it. They can hold a registry and listener pair for removeItem, a list
 * of ProgressSegment, a context plus a lazily built wrapper map for menu items, or a ReceiverHost
 * plus a ConnectivityReceiver for broadcasts. Each method casts the fields to the types it
 * expects, so a method works only on an instance built by the matching constructor. Subclasses
 * supply the lifecycle hooks, the intent filter and a version.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class BroadcastReceiverBase {
    public Object target;
    public Object receiver;

    public BroadcastReceiverBase(ListenerRegistry registry, RegisteredListener listener) {
        this.receiver = registry;
        this.target = listener;
    }

    /**
     * Fills target with barCount new segments. Zero or a negative count leaves the list empty.
     */
    public BroadcastReceiverBase(int barCount) {
        this.target = new ArrayList();
        for (int i = 0; i < barCount; i++) {
            ((ArrayList<ProgressSegment>) this.target).add(new ProgressSegment());
        }
    }

    public BroadcastReceiverBase(Context context) {
        this.receiver = context;
    }

    public BroadcastReceiverBase(ReceiverHost holder) {
        this.target = holder;
    }

    public void onPrepare(AnimationTarget target) {

    }

    public void onStart() {

    }

    public abstract void onRefresh();

    public abstract void onBind();

    public abstract void onUpdate();

    public void onStop() {

    }

    public abstract void onRelease();

    public void registerReceiver() {
        // Dropping any earlier registration first keeps a repeated call from leaving two receivers
        // registered.
        unregisterReceiver();
        IntentFilter filter = getIntentFilter();
        // With no actions in the filter nothing is registered, and receiver stays null after the
        // unregister above.
        if (filter.countActions() == 0) {
            return;
        }
        ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) this.receiver;
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver(this);
            // The receiver is kept in the field so that unregisterReceiver can later find and
            // remove it.
            this.receiver = connectivityReceiver;
        }
        ReceiverHost host = (ReceiverHost) this.target;
        host.context.registerReceiver(connectivityReceiver, filter);
    }

    public void unregisterReceiver() {
        ConnectivityReceiver connectivityReceiver = (ConnectivityReceiver) this.receiver;
        if (connectivityReceiver != null) {
            // The platform throws IllegalArgumentException when the receiver is not registered.
            // That is ignored, and the field is cleared either way.
            try {
                ((ReceiverHost) this.target).context.unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.receiver = null;
        }
    }

    public abstract IntentFilter getIntentFilter();

    public abstract int getVersion();

    /**
     * Valid only on an instance built with the registry and listener constructor.
     */
    public void removeItem() {
        ListenerRegistry registry = (ListenerRegistry) this.receiver;
        RegisteredListener listener = (RegisteredListener) this.target;
        HashSet listeners = registry.listeners;
        // the registry is notified once its last listener is gone
        if (listeners.remove(listener) && listeners.isEmpty()) {
            registry.onEmpty();
        }
    }

    public MenuItem getMenuItemWrapper(MenuItem menuItem) {
        // Only CompatMenuItem instances are wrapped; any other item is returned unchanged.
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem supportMenuItem = (CompatMenuItem) menuItem;
        SimpleMap subMap = (SimpleMap) this.target;
        // The map is created on first use. Later calls return the cached wrapper, so one support
        // item always maps to the same wrapper object.
        if (subMap == null) {
            subMap = new SimpleMap(0);
            this.target = subMap;
        }
        MenuItem sub = (MenuItem) subMap.get(supportMenuItem);
        if (sub == null) {
            sub = new MenuItemWrapper((Context) this.receiver, supportMenuItem);
            ((SimpleMap) this.target).put(supportMenuItem, sub);
        }
        return sub;
    }

    /**
     * Calculates a 0.0..1.0 fraction from a position, start, and length, clamped to valid range.
     */
    public static float clampedFraction(int position, int start, int length) {
        // Example: position 30, start 10, length 40 gives 20 / 40 = 0.5. Position 5 gives a
        // negative fraction, which is clamped to 0.
        return LocationCallback.clampFloat((float) (position - start) / length, 0.0f, 1.0f);
    }
}
