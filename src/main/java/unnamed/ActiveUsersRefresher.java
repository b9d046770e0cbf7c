package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrerel.tik.ActiveUsersActivity;

import java.util.List;
import java.util.Map;

/**
 * Callback that reloads ActiveUsersActivity's user data and active sessions.
 */
public final class ActiveUsersRefresher implements SwipeRefreshLayout.OnRefreshListener, ActiveUsersCallback {

    /** Which callback action this is */
    public final byte kind;

    public final ActiveUsersActivity activity;

    public ActiveUsersRefresher(ActiveUsersActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Reloads the users, plans and the list of active sessions.
     */
    @Override
    public void onRefresh() {
        ActiveUsersActivity activity = this.activity;
        // Users and profiles are requested before active sessions.
        activity.loadUsersAndProfiles();
        activity.loadActiveSessions();
    }

    /**
     * The lookups of kinds 1 (user name to user row), 2 (profile name to rate-limit) and 3 (MAC
     * address to DHCP host name) replace their map, then the rows are redrawn.
     */
    @Override
    public void onSuccess(List rows) {
        ActiveUsersActivity activity = this.activity;
        switch (kind) {
            case 1:
                activity.userMap.clear();
                for (Object o : rows) {
                    Map<String, String> row = (Map<String, String>) o;
                    activity.userMap.put(row.get("name"), row);
                }
                break;
            case 2:
                activity.profileMap.clear();
                for (Object o : rows) {
                    Map<String, String> row = (Map<String, String>) o;
                    activity.profileMap.put(row.get("name"), row.get("rate-limit"));
                }
                break;
            default:
                activity.leaseMap.clear();
                for (Object o : rows) {
                    Map<String, String> row = (Map<String, String>) o;
                    if (row.get("host-name") != null) activity.leaseMap.put(row.get("mac-address"), row.get("host-name"));
                }
                break;
        }
        activity.adapter.notifyDataChanged();
    }

    /** A failed lookup only leaves its details out of the rows. */
    @Override
    public void onError(Exception e) {
    }
}
