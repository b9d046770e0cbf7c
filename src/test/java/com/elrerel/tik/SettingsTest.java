/*
 * Drives router settings, backup and restore, internet setup, the portal page, hotspot sites and
 * devices, and quick setup against a RouterStandIn from TestSupport.startRouter. Most steps go
 * through helpers that act on the latest dialog ShadowDialog saw, so each dialog must be opened
 * before fields, pick or positive touches it; pick and positive idle the main looper so the next
 * dialog or posted work is ready. After a write, tests poll with waitUntil until the server's
 * tables, read through rows, and the activity's views agree. Unlike RouterTest, setUp here leaves
 * MikrotikManager's host and credentials as they are.
 */
package com.elrerel.tik;

import static com.elrerel.tik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import standin.routeros.RouterStandIn;
import unnamed.ComponentBase;
import unnamed.MikrotikManager;

/**
 * Router settings, backup and restore, internet, portal page, hotspot lists and quick
 * setup, on the RouterOS stand-in. Each test starts behind the licence check by its own call.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The server of the running test, closed by tearDown when set.
     */
    private RouterStandIn router;

    @Before
    public void setUp() {
        ComponentBase.setupComplete = true;
        ComponentBase.requiredVersion = 0;
        // commit() stores the expiry synchronously, before any activity of the test is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(ComponentBase.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("expiry", System.currentTimeMillis() + 30 * ComponentBase.DAY_MS).commit();
    }

    @After
    public void tearDown() {
        // Disconnects the shared manager first, so no connection is left open for the next test.
        MikrotikManager.getInstance().disconnect();
        if (router != null) router.close();
    }

    /**
     * A null seed keeps the server's own default configuration; otherwise the path names a .rsc
     * file, relative to the working directory.
     */
    private void startRouter(Path seed) throws Exception {
        router = TestSupport.startRouter(seed);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * First row only, so for menus with several rows it reads the first; null if the menu is
     * empty, and null too if that row lacks the key.
     */
    private String value(String menu, String key) {
        return router.rows(menu).isEmpty() ? null : router.rows(menu).get(0).get(key);
    }

    /** A value of the profile that the stand-in's hotspot uses. */
    private String profile(String key) {
        // Throws NoSuchElementException if no profile has that name; null if it lacks the key.
        return router.rows("/ip/hotspot/profile").stream().filter(r -> "hsprof1".equals(r.get("name"))).findFirst().get().get(key);
    }

    /**
     * Both spellings of a set flag count; anything else, null included, is false.
     */
    private static boolean yes(String v) {
        return "true".equals(v) || "yes".equals(v);
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog; fields, views,
     * positive and pick all go through it.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String messageOf(android.app.Dialog d) {
        // Returns an empty string for no dialog, a dismissed one or one with no message view, so
        // wait conditions can call contains at once while the dialog is not up yet.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }

    private static void positive() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, such as the next dialog, before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static void pick(int item) {
        // The item index is passed as both position and id.
        dialog().getListView().performItemClick(null, item, item);
        ShadowLooper.idleMainLooper();
    }

    /** The text fields of the latest dialog, in order. */
    private static java.util.List<EditText> fields() {
        return views(EditText.class);
    }

    private static <T extends View> java.util.List<T> views(Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        // Walks the latest dialog's whole view tree, so index order follows the layout.
        collect(dialog().getWindow().getDecorView(), type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, java.util.List<T> out) {
        // Each view is added before its children, a depth-first order in which a field inside a
        // group follows the group.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
    }

    private RouterSettingsActivity openSettings() throws Exception {
        RouterSettingsActivity a = Robolectric.buildActivity(RouterSettingsActivity.class).setup().get();
        // INVISIBLE, not GONE, marks the load as done, and the version text must have left its "–"
        // placeholder.
        waitUntil(() -> a.progressView.getVisibility() == View.INVISIBLE && !text(a, R.id.tvVersion).equals("–"));
        return a;
    }

    @Test
    public void settingsLoadFillsTheCardsAndARowWritesToTheRouter() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        assertEquals("TestRouter", text(a, R.id.tvIdentity));
        assertEquals("login.net", text(a, R.id.tvDnsName));
        assertEquals("MikroTik-Hotspot", text(a, R.id.tvWifiName));
        assertEquals(a.getString(R.string.router_idle_5), text(a, R.id.tvIdleTimeout));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardWifi).getVisibility());

        a.findViewById(R.id.rowIdentity).performClick();
        // The identity dialog has one text field, and a single positive saves it with no confirm
        // step.
        fields().get(0).setText("Shop");
        positive();
        // Both the router's table and the label must show the new name.
        waitUntil(() -> "Shop".equals(value("/system/identity", "name")) && text(a, R.id.tvIdentity).equals("Shop"));

        // A click toggles the switch, and the write enables the NTP client on the router.
        a.connection.enabledSwitch.performClick();
        waitUntil(() -> yes(value("/system/ntp/client", "enabled")));
    }

    @Test
    public void backupToPhoneFetchesTheFileAndRestoreUploadsAndLoadsIt() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        // Creates a backup on the router; the dialog naming a .backup file shows it is done.
        a.findViewById(R.id.btnBackup).performClick();
        waitUntil(() -> messageOf(ShadowDialog.getLatestDialog()).contains(".backup"));
        positive();
        try (java.util.stream.Stream<Path> saved = java.nio.file.Files.list(router.files())) {
            // The saved name has eight digits, a dash and four digits before .backup.
            assertTrue(saved.anyMatch(f -> f.getFileName().toString().matches("spacetik-\\d{8}-\\d{4}\\.backup")));
        }
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The Robolectric content resolver captures what the activity writes to this downloads
        // URI, which the test expects the save to use.
        shadowOf(a.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/downloads/1"), saved);
        a.findViewById(R.id.rowBackupPhone).performClick();
        waitUntil(() -> messageOf(ShadowDialog.getLatestDialog()).contains(".backup"));
        String backup = saved.toString(StandardCharsets.UTF_8);
        // Read as text, the saved bytes must hold the identity name.
        assertTrue(backup.contains("TestRouter"));
        // FTP was on (port 2121 in the stand-in's /ip/service), so it stays on
        assertTrue(router.rows("/ip/service").stream().anyMatch(r -> "ftp".equals(r.get("name")) && !"true".equals(r.get("disabled"))));

        // Changed directly in the server's table, so the restore can be seen to bring back the
        // backed-up name.
        router.rows("/system/identity").get(0).put("name", "Changed");
        Uri picked = Uri.parse("content://picked/backup");
        // The picked URI reads back the bytes saved to the phone.
        shadowOf(a.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(saved.toByteArray()));
        a.findViewById(R.id.rowRestore).performClick();
        // Restore launches an ACTION_OPEN_DOCUMENT pick; receiveResult answers it as if that file
        // had been chosen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        // Confirms the restore the picked file started.
        positive();
        // the uploaded backup was loaded: the identity it holds is back
        waitUntil(() -> "TestRouter".equals(value("/system/identity", "name")));
    }

    @Test
    public void internetSetupWritesPppoeStaticAndDhcpAndTestPings() throws Exception {
        startRouter(null);
        InternetActivity a = Robolectric.buildActivity(InternetActivity.class).setup().get();
        // The activity pings on open and the result reads 12ms; the default configuration shows as
        // automatic.
        waitUntil(() -> text(a, R.id.tvTest).equals(a.getString(R.string.internet_ok, "12ms")));
        assertEquals(a.getString(R.string.internet_type_automatic), text(a, R.id.tvType));

        a.findViewById(R.id.rowType).performClick();
        // Item 1 is PPPoE: user and password fields, then a confirm dialog, hence two positives.
        pick(1);
        java.util.List<EditText> f = fields();
        f.get(0).setText("isp-user");
        f.get(1).setText("isp-pass");
        positive();
        positive();
        waitUntil(() -> text(a, R.id.tvType).equals(a.getString(R.string.internet_type_pppoe)));
        // Switching to PPPoE also turns the DHCP client off and points the WAN NAT rule at the new
        // client.
        Map<String, String> pppoe = router.rows("/interface/pppoe-client").get(0);
        assertEquals("isp-user", pppoe.get("user"));
        assertEquals("ether1", pppoe.get("interface"));
        assertTrue(yes(value("/ip/dhcp-client", "disabled")));
        assertTrue(router.rows("/ip/firewall/nat").stream().anyMatch(r -> "SpaceTik WAN".equals(r.get("comment")) && "pppoe-out1".equals(r.get("out-interface"))));

        a.findViewById(R.id.rowType).performClick();
        // Item 2 is a fixed address; one without a prefix length is refused at the first positive
        // with the invalid-IP toast.
        pick(2);
        fields().get(0).setText("10.9.0.2");
        fields().get(1).setText("10.9.0.1");
        positive();
        assertEquals(a.getString(R.string.error_invalid_ip), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rowType).performClick();
        pick(2);
        // Re-read after reopening, since the old list belongs to the closed dialog.
        f = fields();
        f.get(0).setText("10.9.0.2/24");
        f.get(1).setText("10.9.0.1");
        positive();
        positive();
        waitUntil(() -> text(a, R.id.tvType).equals(a.getString(R.string.internet_type_fixed)));
        assertTrue(router.rows("/ip/route").stream().anyMatch(r -> "10.9.0.1".equals(r.get("gateway")) && "SpaceTik WAN".equals(r.get("comment"))));
        assertTrue(yes(value("/interface/pppoe-client", "disabled")));

        a.findViewById(R.id.rowType).performClick();
        // Automatic takes no input and a single confirm, and turns the DHCP client back on.
        pick(0);
        positive();
        waitUntil(() -> text(a, R.id.tvType).equals(a.getString(R.string.internet_type_automatic)));
        assertTrue(!yes(value("/ip/dhcp-client", "disabled")));
    }

    @Test
    public void portalApplyFetchesThePagesAddPriceAndRestore() throws Exception {
        startRouter(null);
        PortalActivity a = Robolectric.buildActivity(PortalActivity.class).setup().get();
        // A filled list of hotspot numbers marks the load as done before Apply is pressed.
        waitUntil(() -> !a.hotspotNumbers.isEmpty());
        a.shopNameInput.setText("Mya Shop");
        a.findViewById(R.id.btnApply).performClick();
        waitUntil(() -> a.getString(R.string.portal_applied).equals(ShadowToast.getTextOfLatestToast()));
        // Apply uploads each of the four pages under the hotspot/ folder in /file.
        for (String page : new String[]{"login.html", "alogin.html", "status.html", "logout.html"})
            assertTrue(page, router.rows("/file").stream().anyMatch(r -> ("hotspot/" + page).equals(r.get("name"))));
        assertEquals("Mya Shop", a.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).getString("PORTAL_SHOP", null));

        int rows = a.customRowsLayout.getChildCount();
        a.findViewById(R.id.btnAddPrice).performClick();
        fields().get(0).setText("Week");
        // Field 0 is the label and field 2 the price; field 1 keeps whatever it holds.
        fields().get(2).setText("5000");
        positive();
        assertEquals(rows + 1, a.customRowsLayout.getChildCount());
        a.findViewById(R.id.btnRestore).performClick();
        positive();
        waitUntil(() -> a.getString(R.string.portal_restored).equals(ShadowToast.getTextOfLatestToast()));
        // received() holds each sentence as a word list with the command first, so this finds the
        // reset sent for hotspot1.
        assertTrue(router.received().stream().anyMatch(w -> w.get(0).equals("/ip/hotspot/reset-html") && w.contains("=numbers=hotspot1")));
    }

    @Test
    public void hotspotSitesAndDevicesAreAddedAndRemoved() throws Exception {
        startRouter(null);
        // The MODE extra picks walled-garden sites here and IP bindings below.
        HotspotListActivity a = Robolectric.buildActivity(HotspotListActivity.class, new Intent().putExtra("MODE", "SITES")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        a.findViewById(R.id.fabAdd).performClick();
        fields().get(0).setText("https://example.com/path");
        positive();
        waitUntil(() -> router.rows("/ip/hotspot/walled-garden/ip").size() == 1 && list.getAdapter().getItemCount() == 1);
        // Only the host is stored: the scheme and path of the URL are dropped.
        assertEquals("example.com", router.rows("/ip/hotspot/walled-garden/ip").get(0).get("dst-host"));

        // A RecyclerView makes view holders only when laid out, so without this measure and layout
        // the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnAction).performClick();
        // Confirms the removal the row's button asked for.
        positive();
        waitUntil(() -> router.rows("/ip/hotspot/walled-garden/ip").isEmpty() && list.getAdapter().getItemCount() == 0);

        HotspotListActivity d = Robolectric.buildActivity(HotspotListActivity.class, new Intent().putExtra("MODE", "DEVICES")).setup().get();
        d.findViewById(R.id.fabAdd).performClick();
        fields().get(0).setText("AA:BB:CC:00:11:22");
        fields().get(1).setText("owner tablet");
        // The second radio button stores the binding as blocked.
        views(android.widget.RadioButton.class).get(1).performClick();
        positive();
        waitUntil(() -> router.rows("/ip/hotspot/ip-binding").stream().anyMatch(r -> "AA:BB:CC:00:11:22".equals(r.get("mac-address")) && "blocked".equals(r.get("type")) && "owner tablet".equals(r.get("comment"))));
    }

    @Test
    public void quickSetupChecksTheAddressAndRunsItsSteps() throws Exception {
        startRouter(Path.of("stubs/java/standin/routeros/fresh.rsc"));
        QuickSetupActivity a = Robolectric.buildActivity(QuickSetupActivity.class).setup().get();
        // The interface checkboxes appear once loaded, each with its interface name as its tag.
        waitUntil(() -> a.interfacesContainer.getChildCount() > 0);
        for (int i = 0; i < a.interfacesContainer.getChildCount(); i++) {
            MaterialCheckBox box = (MaterialCheckBox) a.interfacesContainer.getChildAt(i);
            if ("ether3".equals(box.getTag()) || "wlan1".equals(box.getTag())) box.setChecked(true);
        }
        a.wifiNameEdit.setText("Shop WiFi");
        a.dnsNameEdit.setText("login.shop");
        // A /31 prefix is refused before anything is written, as the empty hotspot table shows.
        a.hotspotIpEdit.setText("10.5.50.1/31");
        a.findViewById(R.id.btnStart).performClick();
        assertEquals(a.getString(R.string.error_invalid_ip), ShadowToast.getTextOfLatestToast());
        assertTrue(router.rows("/ip/hotspot").isEmpty());

        a.hotspotIpEdit.setText("10.5.50.1/24");
        a.findViewById(R.id.btnStart).performClick();
        waitUntil(() -> a.getString(R.string.setup_done).equals(text(a, R.id.tvStep)));
        assertEquals("hsprof1", router.rows("/ip/hotspot").get(0).get("profile"));
        assertEquals("10.5.50.0/24", value("/ip/dhcp-server/network", "address"));
        assertEquals("Shop WiFi", router.rows("/interface/wireless").get(0).get("ssid"));
        // Two ports on hs-bridge, one for each ticked interface.
        assertEquals(2, router.rows("/interface/bridge/port").stream().filter(r -> "hs-bridge".equals(r.get("bridge"))).count());
        // Closing the done dialog moves on to the dashboard.
        positive();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wifiRowsAndClockSyncWriteToTheRouterAndRebootGoesBackToMain() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        a.findViewById(R.id.rowWifiName).performClick();
        fields().get(0).setText("Cafe WiFi");
        // Wi-Fi changes ask for a second confirmation, hence two positives.
        positive();
        positive();
        waitUntil(() -> "Cafe WiFi".equals(value("/interface/wireless", "ssid")) && text(a, R.id.tvWifiName).equals("Cafe WiFi"));

        a.findViewById(R.id.rowWifiPassword).performClick();
        // A five-letter password is refused at the first positive with the too-short toast.
        fields().get(0).setText("short");
        positive();
        assertEquals(a.getString(R.string.wifi_password_short), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rowWifiPassword).performClick();
        fields().get(0).setText("goodpass1");
        positive();
        positive();
        waitUntil(() -> "goodpass1".equals(value("/interface/wireless/security-profiles", "wpa2-pre-shared-key")));
        // The key is written to the first security profile, which is set to dynamic keys.
        assertEquals("dynamic-keys", value("/interface/wireless/security-profiles", "mode"));

        // Each switch asks once to confirm before writing.
        a.connection.hideSsidSwitch.performClick();
        positive();
        waitUntil(() -> yes(value("/interface/wireless", "hide-ssid")));
        a.connection.wifiSwitch.performClick();
        positive();
        waitUntil(() -> yes(value("/interface/wireless", "disabled")));

        a.findViewById(R.id.btnSyncClock).performClick();
        // The command must carry the JVM default zone, and the router must then store it.
        String zone = "=time-zone-name=" + java.util.TimeZone.getDefault().getID();
        waitUntil(() -> router.received().stream().anyMatch(w -> w.get(0).equals("/system/clock/set") && w.contains(zone))
                && zone.endsWith("=" + value("/system/clock", "time-zone-name")));

        a.findViewById(R.id.btnReboot).performClick();
        positive();
        waitUntil(() -> router.received().stream().anyMatch(w -> w.get(0).equals("/system/reboot")));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingHoursAddSchedulesAndRulesAndRouterAccountChanges() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        a.findViewById(R.id.rowHours).performClick();
        // Item 0 sets opening hours through two time pickers in turn.
        pick(0);
        pickTime(a);
        // Both pickers are accepted as shown, and the result reads 22:00 to 06:00, so those are
        // their starting times.
        pickTime(a);
        waitUntil(() -> text(a, R.id.tvHours).equals(a.getString(R.string.hotspot_hours_value, "22:00", "06:00")));
        assertEquals(2, router.rows("/system/scheduler").stream().filter(r -> r.get("on-event").contains("SpaceTik: hotspot closed")).count());
        assertTrue(router.rows("/ip/firewall/raw").stream().anyMatch(r -> "SpaceTik: hotspot closed".equals(r.get("comment")) && "drop".equals(r.get("action"))));

        a.findViewById(R.id.rowHours).performClick();
        // Item 1 clears the hours after a confirm.
        pick(1);
        positive();
        waitUntil(() -> router.rows("/system/scheduler").isEmpty() && text(a, R.id.tvHours).equals(a.getString(R.string.hotspot_hours_none)));
        // The closed rule may stay behind, but only disabled.
        assertTrue(router.rows("/ip/firewall/raw").stream().allMatch(r -> !"SpaceTik: hotspot closed".equals(r.get("comment")) || yes(r.get("disabled"))));

        a.findViewById(R.id.rowUsername).performClick();
        fields().get(0).setText("boss");
        positive();
        waitUntil(() -> "boss".equals(value("/user", "name")) && text(a, R.id.tvUsername).equals("boss"));
        a.findViewById(R.id.rowPassword).performClick();
        fields().get(0).setText("newsecret");
        positive();
        waitUntil(() -> "newsecret".equals(value("/user", "password")));
        // The manager's password is updated too, not just the router's user.
        assertEquals("newsecret", MikrotikManager.getInstance().password);
    }

    @Test
    public void hotspotRowsAndSwitchesWriteTheServersProfilesAndServices() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        a.findViewById(R.id.rowIdle).performClick();
        // Worked list indexes: idle item 2 gives 00:10:00, login item 3 gives 00:15:00, cookie
        // item 2 gives 7d and trial item 0 gives 5m.
        pick(2);
        waitUntil(() -> "00:10:00".equals(value("/ip/hotspot", "idle-timeout")) && text(a, R.id.tvIdleTimeout).equals(a.getString(R.string.router_idle_10)));
        a.findViewById(R.id.rowLoginTimeout).performClick();
        pick(3);
        waitUntil(() -> "00:15:00".equals(value("/ip/hotspot", "login-timeout")) && text(a, R.id.tvLoginTimeout).equals(a.getString(R.string.router_idle_15)));
        a.findViewById(R.id.rowCookieLife).performClick();
        pick(2);
        // loading turning false marks the write and reload as done before the next row is clicked.
        waitUntil(() -> "7d".equals(profile("http-cookie-lifetime")) && !a.loading);
        a.findViewById(R.id.rowTrialTime).performClick();
        pick(0);
        waitUntil(() -> "5m".equals(profile("trial-uptime-limit")) && !a.loading);
        a.findViewById(R.id.rowDnsName).performClick();
        fields().get(0).setText("http://shop.net/login");
        positive();
        waitUntil(() -> "shop.net".equals(profile("dns-name")) && text(a, R.id.tvDnsName).equals("shop.net"));
        a.findViewById(R.id.rowDnsServers).performClick();
        fields().get(0).setText("8.8.8.8; 1.1.1.1");
        positive();
        waitUntil(() -> "8.8.8.8,1.1.1.1".equals(value("/ip/dns", "servers")) && !a.loading);

        // Each switch state is read before the click so the wait can look for the opposite,
        // whatever the default configuration holds.
        boolean remember = a.rememberSwitch.isChecked();
        a.rememberSwitch.performClick();
        waitUntil(() -> profile("login-by").contains("mac-cookie") != remember && !a.loading);
        boolean blocking = a.blockSharingSwitch.isChecked();
        a.blockSharingSwitch.performClick();
        // Blocking sharing adds mangle rules; turning it off leaves none.
        waitUntil(() -> router.rows("/ip/firewall/mangle").isEmpty() == blocking && !a.loading);
        boolean legacy = a.legacyServicesSwitch.isChecked();
        a.legacyServicesSwitch.performClick();
        waitUntil(() -> router.rows("/ip/service").stream().anyMatch(r -> "telnet".equals(r.get("name")) && yes(r.get("disabled")) != legacy) && !a.loading);
        assertTrue(a.connection.trialSwitch.isChecked());
        a.connection.trialSwitch.performClick();
        // Turning trials off leaves the closed rule enabled.
        waitUntil(() -> router.rows("/ip/firewall/raw").stream().anyMatch(r -> "SpaceTik: hotspot closed".equals(r.get("comment")) && !yes(r.get("disabled"))) && !a.loading);

        a.findViewById(R.id.rowLanguage).performClick();
        // Language item 1 sets the app locales to en.
        pick(1);
        assertEquals("en", androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().toLanguageTags());
    }

    @Test
    public void versionUpdateLogRemoteAccessAndFactoryReset() throws Exception {
        startRouter(null);
        RouterSettingsActivity a = openSettings();
        // Puts a newer version in the update table so the version row offers an update to it.
        router.rows("/system/package/update").get(0).put("latest-version", "7.19.1");
        a.findViewById(R.id.rowVersion).performClick();
        waitUntil(() -> messageOf(ShadowDialog.getLatestDialog()).contains("7.19.1"));
        positive();
        waitUntil(() -> "7.19.1".equals(value("/system/package/update", "installed-version")));

        a.findViewById(R.id.rowLog).performClick();
        waitUntil(() -> dialog().isShowing() && views(TextView.class).stream().anyMatch(t -> t.getText().toString().contains("via api")));

        a.findViewById(R.id.rowRemote).performClick();
        positive();
        // Enabling remote access shows its configuration, including the server's key line.
        waitUntil(() -> "enabled".equals(value("/ip/cloud", "back-to-home-vpn")) && messageOf(dialog()).contains("PrivateKey = standin-SpaceTik"));
        dialog().dismiss();
        a.findViewById(R.id.rowRemote).performClick();
        // The neutral button of the same dialog turns remote access off.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitUntil(() -> "disabled".equals(value("/ip/cloud", "back-to-home-vpn")));

        a.findViewById(R.id.btnFactoryReset).performClick();
        positive();
        // The typed confirmation is case-sensitive: "reset" is refused, and "RESET" sends the
        // reset.
        fields().get(0).setText("reset");
        positive();
        assertEquals(a.getString(R.string.router_factory_reset_wrong), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btnFactoryReset).performClick();
        positive();
        fields().get(0).setText("RESET");
        positive();
        waitUntil(() -> router.received().stream().anyMatch(w -> w.get(0).equals("/system/reset-configuration")));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void autoCleanKeepsTheDaysAndCleanRangeDeletesTheVouchersUsedThen() throws Exception {
        startRouter(Path.of("stubs/java/standin/routeros/demo.rsc"));
        RouterSettingsActivity a = openSettings();
        android.content.SharedPreferences prefs = a.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE);
        a.findViewById(R.id.rowAutoClean).performClick();
        pick(6);
        fields().get(0).setText("5000");
        positive();
        // 5000 days is over the limit and is stored as 3650.
        assertEquals(3650, prefs.getInt("AUTO_CLEAN_DAYS", 0));

        int before = router.rows("/ip/hotspot/user").size();
        a.findViewById(R.id.rowCleanRange).performClick();
        // Lets the range picker fragment commit so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        Object picker = a.getSupportFragmentManager().findFragmentByTag("range");
        // The picker's positive listeners are read through reflection and called directly, in
        // place of pressing its OK button with a chosen range.
        java.lang.reflect.Field f = picker.getClass().getDeclaredField("onPositiveButtonClickListeners");
        f.setAccessible(true);
        // A one-day range as UTC midnight in epoch milliseconds, the form the date range picker
        // hands to its listeners.
        long day = java.time.LocalDate.of(2026, 1, 6).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
        for (Object l : (Iterable<?>) f.get(picker))
            ((com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>>) l).onPositiveButtonClick(androidx.core.util.Pair.create(day, day));
        // The confirm dialog counts the vouchers in range; one matches.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && messageOf(dialog()).contains("1"));
        positive();
        waitUntil(() -> router.rows("/ip/hotspot/user").size() == before - 1);
        assertTrue(router.rows("/ip/hotspot/user").stream().noneMatch(r -> "219764".equals(r.get("name"))));
    }

    /**
     * Idles first so the time picker fragment is committed and can be found by "time", presses OK
     * at the picker's current time, then idles so its callback, such as opening the second picker,
     * runs.
     */
    private static void pickTime(RouterSettingsActivity a) {
        ShadowLooper.idleMainLooper();
        com.google.android.material.timepicker.MaterialTimePicker p = (com.google.android.material.timepicker.MaterialTimePicker)
                a.getSupportFragmentManager().findFragmentByTag("time");
        p.requireView().findViewById(R.id.material_timepicker_ok_button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
