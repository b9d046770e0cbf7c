/*
 * Holds the state and views behind the router settings screen and runs its multi-step router
 * requests. Loaded data (settings, wifi interfaces, security profiles, scheduler entries, and the
 * activity's hotspot servers) is read by updateViews, which sets every switch and label while the
 * updating flag is raised. Chained requests step through a list one index at a time.
 * loadWifiPrints tries candidate wifi paths, and addHotspotRules adds one raw firewall rule per
 * hotspot interface. Each step hands its list, index and continuation to a callback object. The
 * latter part of the class holds alias fields and methods that expose the same objects and methods
 * under other names.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Consumer;

public final class RouterConnection {
    public final RouterSettingsActivity activity;
    public final ActivityResultLauncher<String[]> launcher;     // User action result

    // Router user
    public String currentName;
    /**
     * Shared router client from getInstance; apiClient refers to the same object.
     */
    public final MikrotikManager router = MikrotikManager.getInstance();
    /**
     * Raw settings map. updateViews reads only its "enabled" value, compared against the string
     * "true".
     */
    public Map settings = new HashMap<>();
    public MaterialSwitch enabledSwitch;
    public TextView usernameText;
    public TextView statusText;
    public TextView versionText;

    // Admin Wifi
    public MaterialSwitch wifiSwitch;
    public TextView ssidText;
    public MaterialSwitch hideSsidSwitch;
    public TextView passwordText;
    /**
     * Wifi interface maps as printed from wifiPath. The first entry supplies SSID, hidden-SSID and
     * password state, while every entry counts toward the on switch.
     */
    public final ArrayList wifiList = new ArrayList<>();
    /**
     * Security profiles, looked up by the first interface's "security-profile" value when
     * isWireless is false.
     */
    public final HashMap wifiProfiles = new HashMap<>();
    /**
     * A non-empty list makes ensureHotspotRules skip adding rules. It also decides which
     * continuation addHotspotRules runs at the end.
     */
    public final ArrayList closedInterfaces = new ArrayList<>(); // interfaces that already got the hotspot-closed rule

    // Card hotspot
    public MaterialSwitch trialSwitch;
    public TextView loginTimeoutText;
    public TextView hoursText;
    /**
     * Scheduler entries keyed by name. The close and open entries' start times make up the hours
     * label, and removeSchedules deletes all of them by id.
     */
    public final HashMap schedules = new HashMap<>();
    /**
     * Auto-clean day counts offered to the user. The value 0 matches the off label in
     * updateCleanLabel.
     */
    public static final int[] CLEAN_DAYS_OPTIONS = {0, 1, 3, 7, 14, 30};

    // Card maintenance
    public TextView cleanText;

    // State flags
    public String wifiPath;         // /interface/wireless..
    public boolean trialDisabled;   // trial codes turned off
    /**
     * Set true only for the span of updateViews, while it calls setChecked on the switches.
     */
    public boolean updating;        // guard against programmatic toggle calls

    // The names the settings listeners use for the members of this helper.
    public final RouterSettingsActivity host, client, owner, context;
    public final MikrotikManager apiClient = router;
    public final ActivityResultLauncher<String[]> fileLauncher;
    /**
     * These alias the same collections rather than copies. closedRuleIds and rawRuleIds both share
     * closedInterfaces, so a change through any name shows in the others.
     */
    public final HashMap schedulers = schedules, entriesByName = wifiProfiles;
    public final ArrayList wirelessInterfaces = wifiList, closedRuleIds = closedInterfaces, rawRuleIds = closedInterfaces;
    public static final int[] cleanDayOptions = CLEAN_DAYS_OPTIONS;
    public String ownerPhoneRuleId; // accept rule that keeps the owner's phone online while closed
    public String token;

    public RouterConnection(RouterSettingsActivity activity) {
        this.activity = activity;
        // registerForActivityResult throws once the activity has reached STARTED, so this object
        // must be built before then. fileLauncher is the same launcher.
        launcher = activity.registerForActivityResult(new ActivityResultContracts.OpenDocument(), new RouterSettingsResultHandler(this, (byte) 12)::onValue);
        fileLauncher = launcher;
        host = client = owner = context = activity;
    }

    // “startOfDay” = the UTC calendar date at local midnight
    // “endOfDay”   = the same date at the last local millisecond
    public static long dayBoundary(long timeMillis, boolean endOfDay) {
        // Takes the date as seen in UTC and rebuilds it at local midnight. In a UTC+3 zone, an
        // input exactly at UTC midnight of day D returns local 00:00:00.000 of D, which is three
        // hours earlier than the input. With endOfDay it returns local 23:59:59.999 of D.
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(timeMillis);

        Calendar local = Calendar.getInstance();
        // clear() zeroes the millisecond field, which set(year, month, day, hour, minute, second)
        // leaves untouched.
        local.clear();
        local.set(
                utc.get(Calendar.YEAR),
                utc.get(Calendar.MONTH),
                utc.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);

        if (endOfDay) {
            // Calendar adds the day in local time, so plus one day minus 1 ms lands on the last
            // millisecond of the date even across a daylight-saving change.
            local.add(Calendar.DAY_OF_MONTH, 1);
            local.add(Calendar.MILLISECOND, -1);
        }

        return local.getTimeInMillis();
    }

    // Adds a firewall drop rule for each interface in turn
    public final void addHotspotRules(ArrayList interfaces,
                         int interfaceIndex,
                         boolean closedPeriod,
                         Runnable onDone) {

        // Past the last index, onDone runs only if closedInterfaces holds something; otherwise the
        // activity reloads identity instead. An empty interface list lands here at once.
        if (interfaceIndex >= interfaces.size()) {
            if (closedInterfaces.isEmpty()) {
                activity.loadIdentity();
            } else {
                onDone.run();
            }
            return;
        }

        // The rule drops traffic arriving on the interface for non-local destinations.
        // closedPeriod only decides whether it is created enabled ("disabled" = no) or disabled.
        // HotspotRuleCallback is given the same list, index and onDone.
        activity.postAndBusy("/ip/firewall/raw/add", RouterSettingsActivity.mapOf(
                "chain",                "prerouting",
                "in-interface",         (String) interfaces.get(interfaceIndex),
                "dst-address-type",     "!local",
                "action",               "drop",
                "disabled",             closedPeriod ? "no" : "yes",
                "comment",              "SpaceTik: hotspot closed"
                ), new HotspotRuleCallback(this, interfaces, interfaceIndex, closedPeriod, onDone));
    }

    public final void updateViews() {
        // Raised before any switch is set, so setChecked calls during the refresh can be told
        // apart from user toggles.
        updating = true;

        usernameText.setText(router.username);
        enabledSwitch.setChecked("true".equals(settings.get("enabled")));

        activity.findViewById(R.id.sectionWifi).setVisibility(wifiPath == null ? View.GONE : View.VISIBLE);       // section label above card
        activity.findViewById(R.id.cardWifi).setVisibility(wifiPath != null ? View.VISIBLE : View.GONE);

        // Card Wifi
        if (wifiPath != null) {
            Map firstWifi = (Map) wifiList.get(0);
            // The isWireless case reads dotted "configuration." and "security." keys; the other
            // case reads flat keys and a security profile.
            String ssid = (String) firstWifi.get(isWireless() ? "configuration.ssid" : "ssid");
            ssidText.setText(ssid != null && !ssid.isEmpty() ? ssid : "–");

            // Wifi password
            boolean hasPw;
            if (isWireless()) {
                String authTypes = (String) firstWifi.get("security.authentication-types");
                hasPw = authTypes != null && !authTypes.isEmpty();
            } else {
                Map profile = (Map) wifiProfiles.get(firstWifi.get("security-profile"));
                // A missing profile, or one with mode "none", counts as no password.
                hasPw = !(profile == null || "none".equals(profile.get("mode")));
            }

            passwordText.setText(hasPw ? R.string.wifi_password_set
                                       : R.string.wifi_password_none);                  // Set text

            boolean anyEnabled = false;
            // The switch is on if any interface's "disabled" is not "true"; it is off only when
            // all are disabled.
            for (Object o : wifiList) anyEnabled |= !"true".equals(((Map) o).get("disabled"));
            wifiSwitch.setChecked(anyEnabled);

            hideSsidSwitch.setChecked("true".equals(firstWifi.get(isWireless() ? "configuration.hide-ssid" : "hide-ssid")));
        }

        // Card Hotspot
        boolean serversExist = !activity.hotspotServers.isEmpty();

        loginTimeoutText.setText(activity.idleLabel(serversExist
                                ? (String) ((Map) activity.hotspotServers.get(0)).get("login-timeout")
                                : null));

        activity.findViewById(R.id.rowLoginTimeout).setEnabled(serversExist);

        trialSwitch.setChecked(!trialDisabled);
        trialSwitch.setEnabled(serversExist);
        activity.findViewById(R.id.rowHours).setEnabled(serversExist);

        Map close = (Map) schedules.get("spacetik-close");
        Map open = (Map) schedules.get("spacetik-open");

        // Hours are shown only when both the close and open entries exist, as close time then open
        // time, each cut to hh:mm.
        hoursText.setText((close != null && open != null) ? activity.getString(R.string.hotspot_hours_value,
                hhmm((String) close.get("start-time")), hhmm((String) open.get("start-time")))
                : activity.getString(R.string.hotspot_hours_none, new Object[0]));
        updateCleanLabel();

        // Remote access status
        TextView remote = activity.findViewById(R.id.tvRemote);
        Context context = remote.getContext();
        // The remote access label is filled from /ip/cloud/print through BackupUploader, which
        // gets the label and its context.
        RouterApi.query("/ip/cloud/print", RouterApi.emptyParams(), new BackupUploader(remote, context, (byte) 2));
        updating = false;
    }

    /**
     * Returns the "hh:mm" part of a scheduler time, or a dash
     */
    private static String hhmm(String time) {
        // For example, "22:00:00" gives "22:00", while null or anything shorter than five
        // characters gives the dash.
        return time != null && time.length() >= 5 ? time.substring(0, 5) : "–";
    }

    // Comma separated ids of the wifi interfaces
    public final String idList() {
        // Entries without an ".id" are skipped, so an empty or id-less list yields an empty
        // string.
        ArrayList ids = new ArrayList<>();
        for (Object o : wifiList) {
            Object id = ((Map) o).get(".id");
            if (id != null) ids.add((String) id);
        }
        return TextUtils.join(",", ids);
    }

    public final void showToast(int messageId) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
    }

    // Open time picker
    public final void showTimePicker(int titleResId, int hour, Consumer onSet) {
        // Minutes are always set to 0; the chosen time is handed on as "HH:mm:00".
        MaterialTimePicker picker = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(hour).setMinute(0).setTitleText(titleResId).build();
        // Locale.US keeps ASCII digits in the result; hour 7 and minute 0 become "07:00:00".
        picker.addOnPositiveButtonClickListener(v -> onSet.accept(String.format(Locale.US, "%02d:%02d:00", picker.getHour(), picker.getMinute())));

        // Show the picker as a dialog fragment tagged "time"
        picker.show(activity.getSupportFragmentManager(), "time");
    }

    // Dialog: confirm a wifi change
    public final void confirmWifiChange(Runnable onOk) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(R.string.wifi_section);
        dialog.setMessage(R.string.wifi_change_warning);
        dialog.setPositiveButton(R.string.action_continue, new RunnableClickListener(onOk, (byte) 0));
        dialog.setNegativeButton(android.R.string.cancel, new SettingsDialogClickListener(this, (byte) 4));
        WifiChangeDismissListener dismissListener = new WifiChangeDismissListener(this);
        // The dismiss listener is placed on the builder's params directly, before show() builds
        // the dialog.
        dialog.params.onDismissListener = dismissListener;
        dialog.show();
    }

    // Adds the hotspot-closed rules on all hotspot server interfaces, unless already done
    public final void ensureHotspotRules(boolean closedPeriod, Runnable onDone) {
        // Rules count as added once closedInterfaces holds anything, so onDone runs at once
        // without a request.
        if (!closedInterfaces.isEmpty()) {
            onDone.run();
            return;
        }
        // LinkedHashSet drops an interface shared by several servers while keeping server order.
        // Servers with no interface are skipped.
        Set interfaces = new LinkedHashSet<>();
        for (Object o : activity.hotspotServers) {
            Map server = (Map) o;
            if (server.get("interface") != null) {
                interfaces.add((String) server.get("interface"));
            }
        }
        addHotspotRules(new ArrayList<>(interfaces), 0, closedPeriod, onDone);
    }

    public final void returnToMain() {
        // Disconnects on the router client's executor, then starts the main screen with NEW_TASK
        // and CLEAR_TASK so the old task's activities are cleared.
        router.executor.execute(new DisconnectRunnable(router, (byte) 13));
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public final void loadWifiPrints(String[] candidates, int i, DispatchTask2 cb) {
        // When no candidate is left, wifi is treated as absent: wifiPath and the list are cleared
        // so updateViews hides the section, then cb runs.
        if (i >= candidates.length) {
            wifiPath = null;
            wifiList.clear();
            cb.run();
            return;
        }
        // Each candidate is tried as "<path>/print". RouterCallbackHandler is given the array, the
        // index and cb.
        String path = StringUtil.concat(new StringBuilder(), candidates[i], "/print");
        HashMap params = RouterSettingsActivity.mapOf();
        RouterCallbackHandler callback = new RouterCallbackHandler(this, candidates, i, cb);
        activity.getAndBusy(path, params, callback);
    }

    public final boolean isWireless() {
        // True for any set path other than /interface/wireless.
        return wifiPath != null && !wifiPath.equals("/interface/wireless");
    }

    public final void removeSchedules(Runnable cont) {
        ArrayList ids = new ArrayList<>();
        for (Object o : schedules.values()) {
            Object id = ((Map) o).get(".id");
            if (id != null) ids.add((String) id);
        }
        // With no scheduler ids, cont runs at once. Otherwise every id goes in one remove request
        // as a comma-separated list.
        if (ids.isEmpty()) {
            cont.run();
        } else {
            activity.postAndBusy("/system/scheduler/remove", RouterSettingsActivity.mapOf(".id", TextUtils.join(",", ids)), new DispatchListener(cont, (byte) 8));
        }
    }

    // Sets one value on all wifi interfaces
    public final void setWifiValue(String key, String value) {
        String path = StringUtil.concat(new StringBuilder(), wifiPath, "/set");
        // One request sets the value on every wifi interface through the comma-separated id list.
        HashMap params = RouterSettingsActivity.mapOf(".id", idList(), key, value);
        RouterSettingsResultHandler handler = new RouterSettingsResultHandler(this, (byte) 5);
        activity.postAndBusy(path, params, handler);
    }

    public final void showAlert(String message, int titleResId) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.setTitle(titleResId);
        dialog.params.message = message;
        dialog.setPositiveButton(android.R.string.ok, null);
        dialog.show();
    }

    public final void updateCleanLabel() {
        Context c = activity;
        // Read from private preferences on each call. A missing key gives 0, which shows the off
        // label; 7 picks the plural form for 7 days.
        int days = c.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).getInt("AUTO_CLEAN_DAYS", 0);
        cleanText.setText(days == 0 ? c.getString(R.string.clean_auto_off, new Object[0]) :
                c.getResources().getQuantityString(R.plurals.clean_auto_days, days, days));
    }

    // Shows a progress dialog and loads the router's IP services
    public final void checkService(int message, ResponseParser checker, Consumer onConfirmed) {
        // The progress dialog is handed to FtpSettingsLoader together with the checker and the
        // consumer, after /ip/service/print is requested.
        DialogBuilder2 progress = new DialogBuilder2(activity);

        progress.setMessage(activity.getString(message, new Object[0]));
        progress.show();

        activity.getAndBusy("/ip/service/print", RouterSettingsActivity.mapOf(),
                new FtpSettingsLoader(this, progress, checker, onConfirmed));
    }

    // Other names for the methods above, as the settings listeners call them.
    public final void loadInterfaces(String[] candidates, int i, DispatchTask2 cb) {
        loadWifiPrints(candidates, i, cb);
    }

    public final void findWirelessInterfaces(String[] candidates, int i, DispatchTask2 cb) {
        loadWifiPrints(candidates, i, cb);
    }

    /**
     * This alias and skipSecurityProfiles both report isWireless, so they always agree.
     */
    public final boolean usesNewWifiPackage() {
        return isWireless();
    }

    public final boolean skipSecurityProfiles() {
        return isWireless();
    }

    public final void setProperty(String key, String value) {
        setWifiValue(key, value);
    }

    public final void updateFilter(boolean closedPeriod, Runnable onDone) {
        ensureHotspotRules(closedPeriod, onDone);
    }

    /**
     * This alias does not open a connection; like updateFilter, it runs ensureHotspotRules.
     */
    public final void connect(boolean closedPeriod, Runnable onDone) {
        ensureHotspotRules(closedPeriod, onDone);
    }

    public final void runWhenConnected(Runnable cont) {
        // Deletes all scheduler entries before cont runs, the same as removeSchedules.
        removeSchedules(cont);
    }

    public final void applyChange(Runnable onOk) {
        confirmWifiChange(onOk);
    }

    public final void runTask(Runnable onOk) {
        confirmWifiChange(onOk);
    }

    public final void submit(Runnable onOk) {
        confirmWifiChange(onOk);
    }

    public final void confirmHoursChange(Runnable onOk) {
        confirmWifiChange(onOk);
    }

    public final void pickHour(int titleResId, int hour, Consumer onSet) {
        showTimePicker(titleResId, hour, onSet);
    }

    public final void promptInput(int titleResId, int hour, Consumer onSet) {
        // Shows the same hour picker as pickHour, not a text prompt.
        showTimePicker(titleResId, hour, onSet);
    }

    public final void runWithProgress(int message, ResponseParser checker, Consumer onConfirmed) {
        checkService(message, checker, onConfirmed);
    }

    public final void runWithStatus(int message, ResponseParser checker, Consumer onConfirmed) {
        checkService(message, checker, onConfirmed);
    }

    public final void downloadWithProgress(int message, ResponseParser checker, Consumer onConfirmed) {
        checkService(message, checker, onConfirmed);
    }

    public final void showMessage(int messageId) {
        showToast(messageId);
    }

    public final void showStatus(int messageId) {
        showToast(messageId);
    }

    public final void showError(int messageId) {
        showToast(messageId);
    }

    public final void showMessage(String message, int titleResId) {
        showAlert(message, titleResId);
    }

    public final void showError(String message, int titleResId) {
        showAlert(message, titleResId);
    }

    public final void refreshAutoClean() {
        updateCleanLabel();
    }

    public final void refreshSettings() {
        updateCleanLabel();
    }

    public final void reload() {
        // This alias and refresh both reload through the activity's loadSettings.
        activity.loadSettings();
    }

    public final void refresh() {
        activity.loadSettings();
    }

    public final void restartSession() {
        returnToMain();
    }

    public final void runPendingAction() {
        // This alias and prepare both redraw the screen from loaded state through updateViews.
        updateViews();
    }

    public final void prepare() {
        updateViews();
    }
}
