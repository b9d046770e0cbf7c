/*
 * Serves two separate callback roles, with the four generic fields cast differently in each. As an
 * ApiCallback, owner is a RouterConnection, payload holds the candidate menu paths, index is the
 * path being tried and extra is the continuation. It either moves on to the next path or records
 * that path's access-point interfaces. As a LoadCallback, owner is the activity, payload the
 * presenter, extra a name and index a connection id. It looks up the back-to-home user by that
 * name, then adds the user or fetches its client config.
 */
package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RouterCallbackHandler implements LoadCallback, ApiCallback {
    public final Object owner;
    public final Object payload;
    public final int index;
    public final Object extra;

    public RouterCallbackHandler(Object owner, Object payload, int index, Object extra) {
        this.owner = owner;
        this.payload = payload;
        this.index = index;
        this.extra = extra;
    }

    @Override // unnamed.ApiCallback
    public void onResult(List interfaces) {
        RouterConnection connection = (RouterConnection) this.owner;
        String[] interfacePaths = (String[]) this.payload;
        DispatchTask2 next = (DispatchTask2) this.extra;
        ArrayList wirelessInterfaces = connection.wirelessInterfaces;
        List accessPoints = new ArrayList();
        for (Object entry : interfaces) {
            Map map = (Map) entry;
            // The mode field is called mode under /interface/wireless and configuration.mode under
            // other menus. An interface with no mode, or one whose mode starts with "ap", counts
            // as an access point.
            String mode = (String) map.get(interfacePaths[this.index].equals("/interface/wireless") ? "mode" : "configuration.mode");
            if (mode == null || mode.startsWith("ap")) {
                accessPoints.add(map);
            }
        }
        // If this path has no access points, findWirelessInterfaces is called again with the next
        // index and the same continuation.
        if (accessPoints.isEmpty()) {
            connection.findWirelessInterfaces(interfacePaths, this.index + 1, next);
            return;
        }
        connection.wifiPath = interfacePaths[this.index];
        // The connection's list is cleared and refilled in place, so anything holding that list
        // sees the new entries.
        wirelessInterfaces.clear();
        wirelessInterfaces.addAll(accessPoints);
        // Unless the connection says to skip them, security profiles are fetched before the
        // continuation runs, with BackupUploader mode 7 receiving them.
        if (connection.skipSecurityProfiles()) {
            next.run();
        } else {
            connection.host.query("/interface/wireless/security-profiles/print", RouterSettingsActivity.mapOf(), new BackupUploader(connection, next, (byte) 7));
        }
    }

    @Override // unnamed.LoadCallback
    public void onLoaded(List list, Exception e) {
        RouterSettingsActivity activity = (RouterSettingsActivity) this.owner;
        BackupCallbacks presenter = (BackupCallbacks) this.payload;
        String assignedName = (String) this.extra;
        int connectionId = this.index;
        // A null list means the user lookup produced no result, so the code falls back to querying
        // /ip/cloud/print through RouterCallback mode 0.
        if (list == null) {
            RouterApi.call("/ip/cloud/print", RouterApi.mapOf(), new RouterCallback(activity, presenter, connectionId, (byte) 0));
            return;
        }
        String userId = null;
        Iterator it = list.iterator();
        // Every entry is scanned with no early exit, so if the name appears more than once, the
        // last match's .id is used.
        while (it.hasNext()) {
            Map map = (Map) it.next();
            if (assignedName.equals(map.get("name"))) {
                userId = (String) map.get(".id");
            }
        }
        // With no matching user, one is added with LAN access allowed. Otherwise the existing
        // user's client config is requested through RouterCallback mode 2.
        if (userId == null) {
            RouterApi.call("/ip/cloud/back-to-home-users/add", RouterApi.mapOf("name", assignedName, "allow-lan", "yes"), new RouterCallback(connectionId, presenter, activity));
        } else {
            RouterApi.call("/ip/cloud/back-to-home-users/show-client-config", RouterApi.mapOf(".id", userId), new RouterCallback(activity, presenter, connectionId, (byte) 2));
        }
    }
}
