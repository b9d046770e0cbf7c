package unnamed;

import com.elrerel.tik.DashboardActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Last step of the scheduler check: with the router's scripts, finds the enabled schedulers that
 * delete hotspot users, directly in on-event or through a script they run (the login script's own
 * exp_ schedulers only disable). Each becomes a "disable it" entry in pendingDeletions, which the
 * dashboard's deleter alert offers to apply.
 */
public final class ScriptListCallback implements ActiveUsersCallback {
    public final DashboardActivity activity;
    public final List schedulers;
    public final byte kind;

    public ScriptListCallback(DashboardActivity activity, List schedulers, byte kind) {
        this.activity = activity;
        this.schedulers = schedulers;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(List scripts) {
        DashboardActivity a = activity;
        // Cleared first, so every check rebuilds the list from scratch and earlier entries do not
        // linger.
        a.pendingDeletions.clear();
        for (Map<String, String> s : (List<Map<String, String>>) schedulers) {
            String onEvent = s.get("on-event");
            // Skips schedulers that have no id or no on-event, and those marked disabled.
            if (s.get(".id") == null || onEvent == null || "true".equals(s.get("disabled"))) continue;
            boolean deletes = removesUsers(onEvent);
            if (!deletes && scripts != null) {
                for (Map<String, String> script : (List<Map<String, String>>) scripts) {
                    String name = script.get("name");
                    // Empty names are skipped because every on-event contains the empty string;
                    // the match is by substring.
                    if (name != null && !name.isEmpty() && onEvent.contains(name) && removesUsers(script.get("source"))) {
                        deletes = true;
                        break;
                    }
                }
            }
            if (deletes) {
                // Each entry only disables the scheduler; it is not removed.
                Map<String, String> update = new HashMap<>();
                update.put(".id", s.get(".id"));
                update.put("disabled", "yes");
                a.pendingDeletions.add(update);
            }
        }
        a.rebuildAlerts();
    }

    static boolean removesUsers(String source) {
        // Covers both the spaced console form and the slash path form; a null source counts as no.
        return source != null && (source.contains("/ip hotspot user remove") || source.contains("/ip/hotspot/user/remove"));
    }

    @Override
    public final void onError(Exception e) {
        // On failure, pendingDeletions and the alerts stay as they were.
        activity.refreshPending = false;
    }
}
