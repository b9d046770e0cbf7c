package unnamed;

import com.elrerel.tik.QuickSetupActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Quick setup: finds the interface that carries the address the app is connected through. That
 * interface (or, for a bridge, its ports) is marked in use, since moving it into the hotspot
 * bridge would cut the connection.
 */
public final class SetupStepCallback implements ActiveUsersCallback {
    public final QuickSetupActivity activity;
    public final String routerAddress;
    public final HashSet bridges;
    public final byte kind;

    public SetupStepCallback(QuickSetupActivity activity, String routerAddress, HashSet bridges, byte kind) {
        this.activity = activity;
        this.routerAddress = routerAddress;
        this.bridges = bridges;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List rows) {
        String iface = null;
        if (rows != null) {
            // There is no break: if several rows carry the router address, the interface of the
            // last one wins.
            for (Object o : rows) {
                Map row = (Map) o;
                String address = (String) row.get("address");
                // "192.168.88.1/24" carries the router address "192.168.88.1".
                if (address != null && address.split("/")[0].equals(routerAddress)) iface = (String) row.get("interface");
            }
        }
        // With no matching address, or an address list that was null, nothing is marked.
        if (iface == null) return;
        if (bridges.contains(iface)) {
            // For a bridge, its ports are looked up and marked instead of the bridge itself.
            MikrotikManager.getInstance().sendCommand("/interface/bridge/port/print", new DispatchCallback(activity, iface, (byte) 0));
        } else {
            // The interface is added to usedInterfaces before markInUseInterfaces runs, so the
            // marking sees it.
            activity.usedInterfaces.add(iface);
            activity.markInUseInterfaces();
        }
    }

    @Override
    public void onError(Exception e) {
        // Without the address list no interface is marked.
    }
}
