/*
 * Shows the router's active hotspot sessions in a swipe-to-refresh list. On creation it turns the
 * spinner on and sends three queries through MikrotikManager: hotspot users, user profiles and
 * DHCP leases. Each query has its own ActiveUsersRefresher callback. A main-looper Handler runs
 * ActivePoller only between onResume and onPause. loadActiveSessions uses the requested flag so
 * that repeated calls do not send duplicate session queries. The static and instance helpers turn
 * one session map into display values, reading the matching user record from userMap by name.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivePoller;
import unnamed.ActiveUserActionListener;
import unnamed.ActiveUsersListener;
import unnamed.ActiveUsersRefresher;
import unnamed.BaseActivity;
import unnamed.DateParser;
import unnamed.DialogBuilder;
import unnamed.DeviceListAdapter;
import unnamed.MikrotikManager;

public class ActiveUsersActivity extends BaseActivity {

    public MaterialToolbar toolbar;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public final ArrayList<Map<String, String>> userList = new ArrayList<>();
    public final DeviceListAdapter adapter = new DeviceListAdapter(this, (byte) 0);
    /**
     * Set just before the active-session query is sent. While it stays true, loadActiveSessions
     * sends nothing, so other code must clear it before another query can go out.
     */
    public boolean requested;

    /**
     * Hotspot user records keyed by user name. formatRemainingBytes and getUptimeProfile look up a
     * session's "user" value here, and both return null when no entry matches.
     */
    public final HashMap<String, Map<String, String>> userMap = new HashMap<>();
    public final HashMap<String, String> profileMap = new HashMap<>();
    public final HashMap<String, String> leaseMap = new HashMap<>();

    /**
     * Serves both as the numeric zero in byte arithmetic and as the "no label" result of
     * getLoginTypeLabel.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Bound to the main looper, so the posted poller runs on the UI thread and can touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivePoller tickTask = new ActivePoller(this, (byte) 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_users);

        toolbar = findViewById(R.id.toolbar);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        emptyView = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new ActiveUsersRefresher(this, (byte) 0));

        // The spinner is switched on before the queries go out, so the screen shows a loading
        // state from the start.
        swipeRefresh.setRefreshing(true);
        loadUsersAndProfiles();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the post in onResume, so the poller is not left queued while the screen is
        // in the background.
        handler.removeCallbacks(tickTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.post(tickTask);
    }

    public final void loadUsersAndProfiles() {
        // Each query limits the returned fields through .proplist and gets its own refresher
        // instance, so each response is routed by its callback rather than by arrival order.
        queryRouter("/ip/hotspot/user/print",
                "name,profile,comment,uptime,limit-uptime,bytes-in,bytes-out,limit-bytes-total",
                new ActiveUsersRefresher(this, (byte) 1));
        queryRouter("/ip/hotspot/user/profile/print",
                "name,rate-limit",
                new ActiveUsersRefresher(this, (byte) 2));
        queryRouter("/ip/dhcp-server/lease/print",
                "mac-address,host-name",
                new ActiveUsersRefresher(this, (byte) 3));
    }

    public final void queryRouter(String action, String props, ActiveUsersRefresher callback) {
        HashMap<String, String> params = new HashMap<>();
        // .proplist is the RouterOS API parameter that takes a comma-separated list of the
        // properties to return.
        params.put(".proplist", props);
        MikrotikManager.getInstance().sendCommandWithParams(action, params, callback);
    }

    public final void loadActiveSessions() {
        if (requested) return;
        requested = true;
        MikrotikManager.getInstance().sendCommand(
                "/ip/hotspot/active/print return .id,user,address,mac-address,uptime,idle-time," +
                        "bytes-in,bytes-out,session-time-left,login-by,server",
                new ActiveUsersListener(this, (byte) 0));
    }

    /**
     * The confirmation text names the session's user. Only the positive button acts, passing the
     * whole session map to ActiveUserActionListener; cancel just closes the dialog.
     */
    public final void showDisconnectDialog(Map<String, String> session) {
        String userName = session.get("user");
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(R.string.action_disconnect_user);
        builder.params.message = getString(R.string.confirm_disconnect_user, userName);
        builder.setPositiveButton(R.string.action_disconnect, new ActiveUserActionListener(this, session, (byte) 0));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * Turns null or non-numeric text into 0 instead of throwing. For example, "1500" gives 1500,
     * and "abc" or null gives 0.
     */
    public static long parseLongSafe(String s) {
        try {
            return (s != null) ? Long.parseLong(s) : ZERO_VALUE;
        } catch (NumberFormatException e) {
            return ZERO_VALUE;
        }
    }

    /**
     * Returns null when the user is unknown or has no positive total-byte limit. Because limit
     * stays 0 for a missing user, user.get is never reached with a null user.
     */
    public final String formatRemainingBytes(Map<String, String> session) {
        Map<String, String> user = userMap.get(session.get("user"));
        long limit = (user == null) ? ZERO_VALUE : parseLongSafe(user.get("limit-bytes-total"));
        if (limit <= ZERO_VALUE) return null;
        // Adds the user's stored counters to the live session counters. For example, limit 1000
        // with user 300 in and 100 out, plus session 200 in and 50 out, leaves 350. Overuse is
        // clamped to 0.
        long used = parseLongSafe(user.get("bytes-in")) + parseLongSafe(user.get("bytes-out")) + parseLongSafe(session.get("bytes-in")) + parseLongSafe(session.get("bytes-out"));
        return DateParser.formatBytes(Math.max(ZERO_VALUE, limit - used));
    }

    public final String getUptimeProfile(Map<String, String> session) {
        Map<String, String> user = userMap.get(session.get("user"));
        String profile = (user == null) ? null : user.get("profile");
        // Only profiles carrying the "-ut:" uptime tag count. Any other profile name yields null,
        // just as a missing user does.
        return (profile != null && profile.contains("-ut:")) ? profile : null;
    }

    /**
     * Checks run in order, so "cookie" wins over a value that also starts with "http". A result of
     * 0 means no label applies, including for null.
     */
    public static int getLoginTypeLabel(String loginBy) {
        if (loginBy == null) return ZERO_VALUE;
        if (loginBy.contains("cookie")) return R.string.active_login_remembered;
        if (loginBy.contains("trial")) return R.string.active_login_trial;
        if (loginBy.startsWith("http")) return R.string.active_login_code;
        return ZERO_VALUE;
    }

    /**
     * Falls back to b whenever a is null or empty, even if b is itself null or empty.
     */
    public static String firstNonEmpty(String a, String b) {
        return (a != null && !a.isEmpty()) ? a : b;
    }

    /**
     * Writes one "Label: value" line ending in a newline. A null value is appended as the text
     * "null".
     */
    public final void appendField(StringBuilder sb, int labelRes, String value) {
        sb.append(getString(labelRes)).append(": ").append(value).append('\n');
    }
}
