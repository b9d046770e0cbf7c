package unnamed;

import com.elrerel.tik.PortalActivity;

import java.util.List;
import java.util.Map;

/**
 * Portal screen: kind 24 takes the hotspot server names from /ip/hotspot/print and asks for
 * their profiles; kind 25 takes the html directory of the first server's profile.
 */
public final class CommandCallback implements ActiveUsersCallback {
    public final PortalActivity activity;
    public final MikrotikManager manager;
    public final byte kind;
    public final String profile;

    public CommandCallback(PortalActivity activity, MikrotikManager manager, byte kind) {
        this(activity, manager, kind, null);
    }

    public CommandCallback(PortalActivity activity, MikrotikManager manager, byte kind, String profile) {
        this.activity = activity;
        this.manager = manager;
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public void onSuccess(List rows) {
        // A null result leaves the screen as it was.
        if (rows == null) return;
        if (kind == 24) {
            // Cleared first, so a repeated load does not duplicate names.
            activity.hotspotNumbers.clear();
            String firstProfile = null;
            for (Object o : rows) {
                Map row = (Map) o;
                if (row.get("name") != null) activity.hotspotNumbers.add((String) row.get("name"));
                // Takes the profile of the first row that has one.
                if (firstProfile == null) firstProfile = (String) row.get("profile");
            }
            // With no profile there is no second query, and the html directory keeps its value.
            if (firstProfile != null) manager.sendCommand("/ip/hotspot/profile/print", new CommandCallback(activity, manager, (byte) 25, firstProfile));
            return;
        }
        for (Object o : rows) {
            Map row = (Map) o;
            String dir = (String) row.get("html-directory");
            // Only rows for the wanted profile with a non-empty directory count; if several match,
            // the last one wins.
            if (profile.equals(row.get("name")) && dir != null && !dir.isEmpty()) activity.htmlDirectory = dir;
        }
    }

    @Override
    public void onError(Exception e) {
        // Without the list the screen keeps its defaults: no hotspot, directory "hotspot".
    }
}
