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
        UserListActivity a = activity;
        if (kind == 0) {
            ArrayList<HotspotUser> list = new ArrayList<>();
            for (Object o : rows) {
                Map<String, String> row = (Map<String, String>) o;
                HotspotUser u = new HotspotUser();
                u.id = row.get(".id");
                u.name = row.get("name");
                u.password = row.get("password");
                u.profile = row.get("profile");
                u.profileName = DateParser.removeUptimeTag(u.profile);
                u.uptime = DateParser.parseDurationSeconds(row.get("uptime"));
                u.bytesIn = parseLong(row.get("bytes-in"));
                u.bytesOut = parseLong(row.get("bytes-out"));
                u.setComment(row.get("comment"));
                u.disabled = "true".equals(row.get("disabled"));
                u.macAddress = row.get("mac-address");
                u.limitUptime = row.get("limit-uptime");
                long limitSeconds = DateParser.parseDurationSeconds(u.limitUptime);
                u.expired = limitSeconds > 0 && u.uptime >= limitSeconds;
                long limitBytes = parseLong(row.get("limit-bytes-total"));
                u.limited = limitBytes > 0 && u.bytesIn + u.bytesOut >= limitBytes;
                list.add(u);
            }
            a.users = list;
            MikrotikManager.getInstance().sendCommand("/ip/hotspot/active/print return .id,user", new FetchCallback(a, (byte) 1));
            return;
        }
        a.sessionIds.clear();
        for (Object o : rows) {
            Map<String, String> row = (Map<String, String>) o;
            a.sessionIds.put(row.get("user"), row.get(".id"));
        }
        for (HotspotUser u : a.users) {
            u.online = a.sessionIds.containsKey(u.name);
        }
        finish();
    }

    @Override
    public void onError(Exception e) {
        finish();
        if (kind == 0) {
            Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    private void finish() {
        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
        activity.applyFilters();
    }

    private static long parseLong(String s) {
        try {
            return s != null ? Long.parseLong(s) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
