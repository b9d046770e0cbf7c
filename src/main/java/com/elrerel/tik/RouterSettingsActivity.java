/*
 * Router settings screen that reads and changes a router's identity, clock, hotspot profile and
 * firewall options by sending API paths through MikrotikManager. onCreate binds the views,
 * attaches row and switch listeners for this activity and for a RouterConnection that handles
 * further rows on the same layout, and then calls loadSettings. Requests go through runCommand or
 * runQuery, which show the busy state and wrap the callback in ApiResultWrapper; setTimeZone is
 * the one exception and calls the manager directly. Hotspot edits read the first loaded profile
 * but write to every loaded profile id in one request, and many public methods only forward to
 * these helpers under other names.
 */
package com.elrerel.tik;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

import unnamed.ApiCallback;
import unnamed.ApiResultWrapper;
import unnamed.BaseActivity;
import unnamed.ConfigClickListener;
import unnamed.ConfigSwitchListener;
import unnamed.DialogBuilder;
import unnamed.ForgetRouterAction;
import unnamed.LayoutHelper;
import unnamed.MikrotikManager;
import unnamed.RouterCallback;
import unnamed.RouterClockCallback;
import unnamed.RouterConnection;
import unnamed.RouterRowClickListener;
import unnamed.RouterSwitchListener;
import unnamed.RouterTimeZoneCallback;
import unnamed.ThemeManager;

/**
 * Views, loaded router data and request helpers are public members, and each listener and callback
 * object is constructed with this activity.
 */
public class RouterSettingsActivity extends BaseActivity {
    /**
     * IDLE_VALUES and IDLE_LABELS pair by index, and idleLabel relies on both holding exactly six
     * entries in the same order.
     */
    public static final String[] IDLE_VALUES = {"none", "00:05:00", "00:10:00", "00:15:00", "00:30:00", "01:00:00"};
    public static final int[] IDLE_LABELS = {R.string.router_idle_never, R.string.router_idle_5, R.string.router_idle_10, R.string.router_idle_15, R.string.router_idle_30, R.string.router_idle_60};
    /**
     * Day counts offered for the hotspot cookie lifetime.
     */
    public static final int[] COOKIE_LIFETIME_DAYS = {1, 3, 7, 30};
    /**
     * Minutes offered for the hotspot trial time.
     */
    public static final int[] TRIAL_MINUTES = {5, 10, 15, 30, 60};

    /**
     * setLoading shows progressView and dims contentView while a request is running.
     */
    public View progressView, contentView;
    public TextView identityText, clockText, clockWarningText, idleTimeoutText;
    public MaterialSwitch blockSharingSwitch, legacyServicesSwitch;
    public TextView dnsNameText, cookieLifeText, trialTimeText, dnsServersText;
    public MaterialSwitch rememberSwitch, linkLoginSwitch, trialSwitch;

    public final ArrayList<String> sites = new ArrayList(), devices = new ArrayList(), dnsServers = new ArrayList();
    public final ArrayList<Map<String, String>> hotspotProfiles = new ArrayList();

    public String routerIdentity = "";
    // true when the router reports dates as "MMM/dd/yyyy"
    public boolean slashDateFormat;
    /**
     * Holds the phone's zone until showClock replaces it with the zone derived from the router's
     * reported offset.
     */
    public TimeZone routerTimeZone = TimeZone.getDefault();
    public boolean loading;
    /**
     * Created in onCreate before any view lookup, because its own views and listeners are bound
     * later in the same method.
     */
    public RouterConnection connection;
    // hotspot servers, ids of the sharing-block mangle rules, ids of the telnet/ftp services
    public final ArrayList hotspotServers = new ArrayList(), sharingRuleIds = new ArrayList(), legacyServiceIds = new ArrayList();
    // the router's DNS servers as it reports them
    public String dnsServersValue = "";

    // The names the settings listeners use for the members of this screen.
    public static final String[] idleValues = IDLE_VALUES, loginByIds = IDLE_VALUES;
    public static final int[] idleLabels = IDLE_LABELS;
    /**
     * profiles and ruleIds refer to the same list objects as hotspotProfiles and sharingRuleIds,
     * so a change made through either name shows up under both.
     */
    public final ArrayList<Map<String, String>> profiles = hotspotProfiles;
    public final ArrayList ruleIds = sharingRuleIds;

    public static HashMap<String, String> mapOf(String... kv) {
        return params(kv);
    }

    /**
     * postAndBusy, update, execute and post all behave the same: each is a runCommand.
     */
    public final void postAndBusy(String path, Map params, ApiCallback callback) {
        runCommand(path, params, callback);
    }

    public final void update(String path, Map params, ApiCallback callback) {
        runCommand(path, params, callback);
    }

    public final void execute(String path, Map params, ApiCallback callback) {
        runCommand(path, params, callback);
    }

    public final void post(String path, Map params, ApiCallback callback) {
        runCommand(path, params, callback);
    }

    /**
     * getAndBusy and query both forward to runQuery; they differ from the command forms only in
     * the wrapper code they pass on.
     */
    public final void getAndBusy(String path, Map params, ApiCallback callback) {
        runQuery(path, params, callback);
    }

    public final void query(String path, Map params, ApiCallback callback) {
        runQuery(path, params, callback);
    }

    public final void showBusy(boolean busy) {
        setLoading(busy);
    }

    /**
     * loadIdentity and reload start the same load as loadSettings, beginning with the identity
     * query.
     */
    public final void loadIdentity() {
        loadSettings();
    }

    public final void reload() {
        loadSettings();
    }

    public final void applyFirewallRules(ArrayList<String> ifs, int i) {
        addSharingRules(ifs, i);
    }

    public final void updateLoginBy(boolean add, String... methods) {
        setLoginMethods(add, methods);
    }

    public final LinkedHashSet<String> currentLoginBy() {
        return loginMethods();
    }

    public final void setProfileField(String key, String value) {
        setProfileValue(key, value);
    }

    public final void setTimeZoneName(String zoneName) {
        setTimeZone(zoneName);
    }

    /**
     * Accepts the full duration or the router's short form. For example "00:10:00" and "10m" both
     * match index 2 and return the router_idle_10 text, "none" matches index 0 either way, and an
     * unmatched value such as "00:20:00" is returned unchanged.
     */
    public final String idleLabel(String raw) {
        if (raw == null) return "–";

        for (int i = 0; i < 6; i++) {
            // short form the router may use instead of the full duration
            String alias = i == 1 ? "5m" : i == 2 ? "10m" : i == 3 ? "15m" : i == 4 ? "30m" : i == 5 ? "1h" : "none";
            if (IDLE_VALUES[i].equals(raw) || alias.equals(raw)) {
                return getString(IDLE_LABELS[i]);
            }
        }
        return raw;
    }

    /**
     * INVISIBLE rather than GONE keeps the progress view's space, so the layout does not shift
     * while the content is dimmed to half opacity.
     */
    public final void setLoading(boolean loading) {
        progressView.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        contentView.setAlpha(loading ? 0.5f : 1.0f);
    }

    /**
     * Reads arguments as key, value pairs. A trailing key with no value is dropped, so params("a",
     * "1", "b") gives {a=1}; a repeated key keeps its last value, and the map does not keep
     * argument order.
     */
    public static HashMap<String, String> params(String... kv) {
        HashMap<String, String> m = new HashMap<>();
        int i = 0;
        while(i + 1 < kv.length) {
            m.put(kv[i], kv[i+1]);
            i += 2;
        }
        return m;
    }

    /**
     * Skips profiles without an .id. Ids A and B give "A,B", and an empty profile list gives an
     * empty string.
     */
    public final String profileIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (Map<String, String> p : hotspotProfiles) if (p.get(".id") != null) ids.add(p.get(".id"));
        return TextUtils.join(",", ids);
    }

    public final void setProfileValue(String key, String value) {
        // Sending the comma-joined ids in one set request applies the same key and value to every
        // loaded profile.
        runCommand("/ip/hotspot/profile/set", params(".id", profileIds(), key, value), new RouterClockCallback(this, (byte) 0));
    }

    public final void setTimeZone(String zoneName) {
        setLoading(true);
        // Autodetection is switched off in the same request that sets the zone name. The reply
        // skips ApiResultWrapper and goes straight to RouterTimeZoneCallback, which is also given
        // the requested name.
        MikrotikManager.getInstance().sendCommandWithParams("/system/clock/set", params("time-zone-autodetect", "no", "time-zone-name", zoneName), new RouterTimeZoneCallback(this, zoneName, (byte) 4));
    }

    public final void runCommand(String path, Map params, ApiCallback callback) {
        setLoading(true);
        // The busy state is switched on before the request is sent; runQuery does the same and
        // differs only in the wrapper code.
        MikrotikManager.getInstance().sendCommandWithParams(path, params, new ApiResultWrapper(this, callback, (byte) 0));
    }

    public final void loadSettings() {
        // Starts with the identity query; nothing else on the screen is requested directly from
        // here.
        runQuery("/system/identity/print", params(), new RouterClockCallback(this, (byte) 3));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.activity_router_settings);
        connection = new RouterConnection(this);

        progressView = findViewById(R.id.progress); contentView = findViewById(R.id.content);
        identityText = findViewById(R.id.tvIdentity); clockText = findViewById(R.id.tvClock); clockWarningText = findViewById(R.id.tvClockWarning);
        idleTimeoutText = findViewById(R.id.tvIdleTimeout); blockSharingSwitch = findViewById(R.id.swBlockSharing); legacyServicesSwitch = findViewById(R.id.swLegacyServices);
        dnsNameText = findViewById(R.id.tvDnsName); cookieLifeText = findViewById(R.id.tvCookieLife); trialTimeText = findViewById(R.id.tvTrialTime);
        dnsServersText = findViewById(R.id.tvDnsServers); rememberSwitch = findViewById(R.id.swRemember); linkLoginSwitch = findViewById(R.id.swLinkLogin);
        trialSwitch = findViewById(R.id.swTrial);

        findViewById(R.id.rowPortal).setOnClickListener(new RouterRowClickListener(this, (byte) 0));
        findViewById(R.id.rowDnsName).setOnClickListener(new RouterRowClickListener(this, (byte) 1));
        findViewById(R.id.rowCookieLife).setOnClickListener(new RouterRowClickListener(this, (byte) 2));
        findViewById(R.id.rowTrialTime).setOnClickListener(new RouterRowClickListener(this, (byte) 3));
        findViewById(R.id.rowDnsServers).setOnClickListener(new RouterRowClickListener(this, (byte) 4));
        findViewById(R.id.rowSites).setOnClickListener(new RouterRowClickListener(this, (byte) 5));
        findViewById(R.id.rowDevices).setOnClickListener(new RouterRowClickListener(this, (byte) 6));

        rememberSwitch.setOnCheckedChangeListener(new RouterSwitchListener(this, (byte) 0));
        linkLoginSwitch.setOnCheckedChangeListener(new RouterSwitchListener(this, (byte) 1));
        trialSwitch.setOnCheckedChangeListener(new RouterSwitchListener(this, (byte) 2));

        findViewById(R.id.rowLanguage).setOnClickListener(new RouterRowClickListener(this, (byte) 7));
        findViewById(R.id.rowTheme).setOnClickListener(new RouterRowClickListener(this, (byte) 8));
        TextView tvLanguage = findViewById(R.id.tvLanguage);
        String language = ThemeManager.getInstance().getLanguage();
        // Language codes starting with en or my select their own label, and any other code shows
        // the follow-system label.
        tvLanguage.setText(new String[]{
                getString(R.string.settings_follow_system),
                getString(R.string.settings_language_english),
                getString(R.string.settings_language_myanmar)
        }[language.startsWith("en") ? 1 : language.startsWith("my") ? 2 : 0]);
        TextView tvThemeValue = findViewById(R.id.tvTheme);
        // Reads the same preference file and key that the application reads at startup. Value 1
        // shows light, 2 shows dark, and the default -1 or any other value shows follow system.
        int night = getSharedPreferences("SpaceTikPrefs", MODE_PRIVATE).getInt("night_mode", -1);
        tvThemeValue.setText(new String[]{
                getString(R.string.settings_follow_system),
                getString(R.string.settings_theme_light),
                getString(R.string.settings_theme_dark)
        }[night == 1 ? 1 : night == 2 ? 2 : 0]);

        findViewById(R.id.rowIdentity).setOnClickListener(new RouterRowClickListener(this, (byte) 9));
        findViewById(R.id.btnSyncClock).setOnClickListener(new RouterRowClickListener(this, (byte) 10));
        findViewById(R.id.rowIdle).setOnClickListener(new RouterRowClickListener(this, (byte) 11));
        findViewById(R.id.btnBackup).setOnClickListener(new RouterRowClickListener(this, (byte) 12));
        findViewById(R.id.btnReboot).setOnClickListener(new RouterRowClickListener(this, (byte) 13));

        // The connection's views are found through its own activity reference and stored on it,
        // and its row and switch listeners are given the connection rather than this activity.
        RouterConnection conn = connection;
        BaseActivity activity = conn.activity;
        conn.usernameText = activity.findViewById(R.id.tvUsername);
        conn.versionText = activity.findViewById(R.id.tvVersion);
        conn.ssidText = activity.findViewById(R.id.tvWifiName);
        conn.passwordText = activity.findViewById(R.id.tvWifiPassword);
        conn.loginTimeoutText = activity.findViewById(R.id.tvLoginTimeout);
        conn.hoursText = activity.findViewById(R.id.tvHours);
        conn.cleanText = activity.findViewById(R.id.tvAutoClean);
        conn.enabledSwitch = activity.findViewById(R.id.swNtp);
        conn.wifiSwitch = activity.findViewById(R.id.swWifiOn);
        conn.hideSsidSwitch = activity.findViewById(R.id.swWifiHidden);
        conn.trialSwitch = activity.findViewById(R.id.swHotspotOpen);
        activity.findViewById(R.id.rowUsername).setOnClickListener(new ConfigClickListener(conn, (byte) 14));
        activity.findViewById(R.id.rowPassword).setOnClickListener(new ConfigClickListener(conn, (byte) 9));
        activity.findViewById(R.id.rowVersion).setOnClickListener(new ConfigClickListener(conn, (byte) 10));
        conn.enabledSwitch.setOnCheckedChangeListener(new ConfigSwitchListener(conn, (byte) 0));
        activity.findViewById(R.id.rowWifiName).setOnClickListener(new ConfigClickListener(conn, (byte) 11));
        activity.findViewById(R.id.rowWifiPassword).setOnClickListener(new ConfigClickListener(conn, (byte) 12));
        conn.wifiSwitch.setOnCheckedChangeListener(new ConfigSwitchListener(conn, (byte) 1));
        conn.hideSsidSwitch.setOnCheckedChangeListener(new ConfigSwitchListener(conn, (byte) 2));
        activity.findViewById(R.id.rowLoginTimeout).setOnClickListener(new ConfigClickListener(conn, (byte) 13));
        conn.trialSwitch.setOnCheckedChangeListener(new ConfigSwitchListener(conn, (byte) 3));
        activity.findViewById(R.id.rowHours).setOnClickListener(new ConfigClickListener(conn, (byte) 0));
        activity.findViewById(R.id.rowInternet).setOnClickListener(new ConfigClickListener(conn, (byte) 1));
        activity.findViewById(R.id.rowRemote).setOnClickListener(new ConfigClickListener(conn, (byte) 2));
        activity.findViewById(R.id.rowBackupPhone).setOnClickListener(new ConfigClickListener(conn, (byte) 3));
        activity.findViewById(R.id.rowRestore).setOnClickListener(new ConfigClickListener(conn, (byte) 4));
        activity.findViewById(R.id.rowAutoClean).setOnClickListener(new ConfigClickListener(conn, (byte) 5));
        activity.findViewById(R.id.rowCleanRange).setOnClickListener(new ConfigClickListener(conn, (byte) 6));
        activity.findViewById(R.id.rowLog).setOnClickListener(new ConfigClickListener(conn, (byte) 7));
        activity.findViewById(R.id.btnFactoryReset).setOnClickListener(new ConfigClickListener(conn, (byte) 8));

        // These two switches get their listeners last, immediately before the first load is
        // started.
        blockSharingSwitch.setOnCheckedChangeListener(new RouterSwitchListener(this, (byte) 3));
        legacyServicesSwitch.setOnCheckedChangeListener(new RouterSwitchListener(this, (byte) 4));
        // Listeners are attached before the first load, so later view updates must respect
        // loading.
        loadSettings();
    }

    /**
     * Only a signed two-digit hours and minutes offset is used: "+06:30" becomes the zone
     * GMT+06:30, while a missing value or a form such as "+6:30" falls back to the phone's default
     * zone.
     */
    public static TimeZone timeZoneOf(Map<String, String> clockEntry) {
        String offsetStr = clockEntry.get("gmt-offset");
        if (offsetStr != null && offsetStr.matches("[+-]\\d{2}:\\d{2}")) return TimeZone.getTimeZone("GMT" + offsetStr);
        return TimeZone.getDefault();
    }

    // true when the router clock differs from the phone by more than five minutes
    public static boolean isClockSkewed(Map<String, String> entry) {
        // A date that contains a slash is parsed as month name/day/year and any other date as
        // year-month-day, both in Locale.US. Parsing in the router's offset zone makes the result
        // an absolute instant that can be compared with the phone's clock. The limit of 300000 ms
        // is five minutes, and missing fields or a parse failure report no skew.
        String date = entry.get("date"), time = entry.get("time");
        if (date == null || time == null) return false;
        try {
            DateFormat fmt = new SimpleDateFormat(date.contains("/") ? "MMM/dd/yyyy HH:mm:ss" : "yyyy-MM-dd HH:mm:ss", Locale.US);
            fmt.setTimeZone(timeZoneOf(entry));
            Date routerNow = fmt.parse(date + " " + time);
            return routerNow != null && Math.abs(routerNow.getTime() - System.currentTimeMillis()) > 300000L;
        } catch (ParseException e) { return false; }
    }

    public final void showClock(Map<String, String> entry) {
        // Missing data shows a dash and hides any earlier skew warning.
        if (entry == null || entry.get("date") == null || entry.get("time") == null) {
            clockText.setText("–");
            clockWarningText.setVisibility(View.GONE);
            return;
        }
        String date = entry.get("date"), time = entry.get("time");
        // Records the router's date style and zone for later use besides updating the display.
        slashDateFormat = date.contains("/");
        String zone = entry.get("time-zone-name");
        // The zone name goes on a second line only when the router reports a non-empty one.
        clockText.setText(new StringBuilder(date).append("  ").append(time).append(zone != null && !zone.isEmpty() ? "\n" + zone : "").toString());
        routerTimeZone = timeZoneOf(entry);
        clockWarningText.setVisibility(isClockSkewed(entry) ? View.VISIBLE : View.GONE);
    }

    public final void runQuery(String path, Map params, ApiCallback callback) {
        setLoading(true);
        MikrotikManager.getInstance().sendCommandWithParams(path, params, new ApiResultWrapper(this, callback, (byte) 1));
    }

    // adds one TTL rule per interface in turn, then reloads
    public final void addSharingRules(ArrayList<String> ifs, int i) {
        // i is the index of the next interface to handle. Once it reaches the list size
        // (immediately for an empty list) the screen reloads instead of sending a rule.
        if (i >= ifs.size()) { loadSettings(); return; }
        // Each rule rewrites the TTL of packets leaving that interface to 1 in the postrouting
        // chain, and passthrough lets later mangle rules still see the packet. RouterCallback is
        // given the list and index so the chain can carry on from this interface.
        runCommand("/ip/firewall/mangle/add", params("chain", "postrouting", "out-interface", ifs.get(i), "action", "change-ttl", "new-ttl", "set:1", "passthrough", "yes", "comment", "SpaceTik: block hotspot sharing"), new RouterCallback(this, ifs, i, (byte) 4));
    }

    public final void showEditDialog(int titleRes, String current, Consumer<String> onSave) {
        LinearLayout box = LayoutHelper.createLayout(this);
        // The title text is used both as the field's label and as the dialog title, and the field
        // starts filled with the current value.
        TextView input = LayoutHelper.createLabel(box, getString(titleRes), 17);
        input.setText(current);
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(titleRes);
        builder.params.view = box;
        // The save action receives the field and the consumer; cancel has no action and only
        // closes the dialog.
        builder.setPositiveButton(R.string.action_save, new ForgetRouterAction(onSave, input, (byte) 12));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    public final void setLoginMethods(boolean add, String... methods) {
        // Does nothing until at least one profile is loaded.
        if (hotspotProfiles.isEmpty()) return;
        Set<String> current = loginMethods();
        for (String m : methods) if (add) current.add(m); else current.remove(m);
        // An empty result is replaced with http-chap. For example, removing "cookie" from
        // "http-chap,cookie" leaves "http-chap", and removing "http-chap" from "http-chap" also
        // sends "http-chap".
        if (current.isEmpty()) current.add("http-chap");
        setProfileValue("login-by", TextUtils.join(",", current));
    }

    public final LinkedHashSet<String> loginMethods() {
        LinkedHashSet<String> methods = new LinkedHashSet<>();
        // Only the first profile's login-by is read, even though setLoginMethods writes to all
        // profiles.
        String raw = hotspotProfiles.isEmpty() ? null : hotspotProfiles.get(0).get("login-by");
        // Entries are trimmed, blanks are skipped and the set drops duplicates while keeping
        // first-seen order, so "a, b,,a" gives [a, b].
        if (raw != null) for (String m : raw.split(",")) if (!m.trim().isEmpty()) methods.add(m.trim());
        return methods;
    }

}
