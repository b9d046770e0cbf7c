/*
 * Loads the list in two chained router requests, and each instance's kind byte picks which step it
 * handles. State is shared through the activity: step 0 replaces activity.users, and step 1 then
 * reads those users and rebuilds activity.sessionIds. So the kind 1 callback only makes sense
 * after a kind 0 success, which is the only place one is created. The activity's loading flag
 * stays set until step 1 answers or either step fails.
 */
package unnamed;

import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The voucher list's load: kind 0 takes the /ip/hotspot/user rows and asks for the active
 * sessions, kind 1 marks who is online (and keeps each session's .id in sessionIds) and ends the
 * load.
 */
public final class FetchCallback implements ActiveUsersCallback {
    public final UserListActivity activity;
    public final byte kind;

    public FetchCallback(UserListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List rows) {
        if (kind == 0) {
            ArrayList<HotspotUser> list = new ArrayList<>();
            for (Object o : rows) {
                // Each row is a field-name-to-value map; a field the router left out reads as
                // null.
                Map<String, String> row = (Map<String, String>) o;
                HotspotUser user = new HotspotUser();
                user.id = row.get(".id");
                user.name = row.get("name");
                user.password = row.get("password");
                user.profile = row.get("profile");
                user.profileName = DateParser.removeUptimeTag(user.profile);
                user.uptime = DateParser.parseDurationSeconds(row.get("uptime"));
                user.bytesIn = parseLong(row.get("bytes-in"));
                user.bytesOut = parseLong(row.get("bytes-out"));
                user.setComment(row.get("comment"));
                user.disabled = "true".equals(row.get("disabled"));
                user.macAddress = row.get("mac-address");
                user.limitUptime = row.get("limit-uptime");
                long limitSeconds = DateParser.parseDurationSeconds(user.limitUptime);
                // A limit of 0 or less means no time limit, so the user never counts as expired;
                // with a 3600-second limit, an uptime of 3600 already counts.
                user.expired = limitSeconds > 0 && user.uptime >= limitSeconds;
                long limitBytes = parseLong(row.get("limit-bytes-total"));
                // This is the same rule for traffic: a 0 limit never matches, while a 1000-byte
                // limit is reached by 600 bytes in plus 400 out.
                user.limited = limitBytes > 0 && user.bytesIn + user.bytesOut >= limitBytes;
                list.add(user);
            }
            // The list is stored before the second request so the kind 1 step can mark these
            // users.
            activity.users = list;
            MikrotikManager.getInstance().sendCommand("/ip/hotspot/active/print return .id,user", new FetchCallback(activity, (byte) 1));
            // There is no finish() here, so the spinner and loading flag stay on until the session
            // reply arrives.
            return;
        }
        activity.sessionIds.clear();
        for (Object o : rows) {
            Map<String, String> row = (Map<String, String>) o;
            // The key is the user name, so two sessions of the same user keep only the last row's
            // id.
            activity.sessionIds.put(row.get("user"), row.get(".id"));
        }
        for (HotspotUser user : activity.users) {
            user.online = activity.sessionIds.containsKey(user.name);
        }
        finish();
    }

    @Override
    public void onError(Exception e) {
        // Either step ends the load on failure, but only a failed user fetch shows a toast; a
        // failed session fetch leaves sessionIds and the online flags as they were.
        finish();
        if (kind == 0) {
            Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    private void finish() {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
        // Re-running the filters redraws the list from the updated users.
        activity.applyFilters();
    }

    private static long parseLong(String s) {
        try {
            // A missing or non-numeric value reads as 0, which also turns the byte-limit check
            // off.
            return s != null ? Long.parseLong(s) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
