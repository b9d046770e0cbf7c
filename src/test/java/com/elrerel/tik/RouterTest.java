/*
 * Drives the login screen, saved-router chips, router discovery, the app settings list and the
 * dashboard through Robolectric, against a RouterStandIn server on port 8728 with user admin and
 * password secret. Most tests build an activity with setup(), click its views, then poll with
 * waitUntil until background work has posted its result, and check both the views and what the
 * server received or now stores. MikrotikManager is a singleton shared by every test in the JVM,
 * so setUp clears its host and credentials and tearDown disconnects it before closing the server.
 */
package com.elrerel.tik;

import static com.elrerel.tik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.chip.Chip;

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

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import standin.routeros.RouterStandIn;
import unnamed.ComponentBase;
import unnamed.MikrotikManager;

/**
 * Log in, saved routers, discovery and the dashboard, on the RouterOS stand-in. Each test
 * starts behind the licence check by its own call: setup done and a stored licence that runs for
 * another 30 days.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /**
     * The server of the running test; null until startRouter, and set back to null by a test that
     * closes it itself so tearDown does not close it twice.
     */
    private RouterStandIn router;

    @Before
    public void setUp() throws Exception {
        ComponentBase.setupComplete = true;
        ComponentBase.requiredVersion = 0;
        // commit() writes synchronously, so the expiry is stored before any activity of the test
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(ComponentBase.PREFS, Context.MODE_PRIVATE).edit()
                .putLong("expiry", System.currentTimeMillis() + 30 * ComponentBase.DAY_MS).commit();
        // The singleton's fields survive from one test to the next, so a host or login left by an
        // earlier test is cleared here.
        MikrotikManager m = MikrotikManager.getInstance();
        m.host = null;
        m.username = null;
        m.password = null;
    }

    @After
    public void tearDown() {
        // Disconnect before closing the server, and drop the discovery property so a later test
        // does not look up an address that is now closed.
        MikrotikManager.getInstance().disconnect();
        if (router != null) router.close();
        System.clearProperty("spacetik.discovery");
    }

    /**
     * A null seed starts the server with its own default configuration; otherwise the seed text
     * goes into a temporary .rsc file, deleted when the JVM exits, that is passed to
     * RouterStandIn.start. The field is overwritten, so a test that starts a second server must
     * close the first itself.
     */
    private void startRouter(String seed) throws Exception {
        Path file = null;
        if (seed != null) {
            file = Files.createTempFile("seed", ".rsc");
            Files.writeString(file, seed);
            file.toFile().deleteOnExit();
        }
        router = RouterStandIn.start(RouterStandIn.randomLoopback(), 8728, "admin", "secret", file);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only fills the form; the caller clicks connect. Address and user match the server, so the
     * password alone decides whether login succeeds, and remember chooses whether the router is
     * saved.
     */
    private MainActivity typeLogin(String password, boolean remember) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.ipAddressInput.setText(router.address());
        a.usernameInput.setText("admin");
        a.passwordInput.setText(password);
        a.rememberCheckBox.setChecked(remember);
        return a;
    }

    /**
     * peek waits without consuming; getNext then consumes the intent, so a later check in the same
     * test sees the next started activity, not this one.
     */
    private static String startedClass(Activity a) throws InterruptedException {
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void connectOpensDashboardWithAHotspotAndQuickSetupWithout() throws Exception {
        startRouter(null);
        MainActivity a = typeLogin("secret", false);
        a.connectButton.performClick();
        // Checked right after the click, before any wait, so the button is disabled inside the
        // click handler itself.
        assertFalse(a.connectButton.isEnabled());
        assertEquals(DashboardActivity.class.getName(), startedClass(a));
        assertEquals(a.getString(R.string.connected), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Closed here because startRouter overwrites the field and tearDown would only close the
        // second server.
        router.close();

        // The seed opens the hotspot menu but adds no rows, so login finds no hotspot and goes to
        // quick setup instead.
        startRouter("/ip hotspot\n");
        MainActivity b = typeLogin("secret", false);
        b.connectButton.performClick();
        assertEquals("com.elrerel.tik.QuickSetupActivity", startedClass(b));
        assertEquals(b.getString(R.string.no_hotspot_found), ShadowToast.getTextOfLatestToast());
        assertTrue(b.connectButton.isEnabled());
    }

    @Test
    public void emptyAddressOrUserGetsTheToastAndSendsNothing() throws Exception {
        startRouter(null);
        MainActivity a = typeLogin("secret", false);
        // Only spaces: the blank check has to trim, or this would count as an address.
        a.ipAddressInput.setText("  ");
        a.connectButton.performClick();
        assertEquals(a.getString(R.string.error_ip_user_required), ShadowToast.getTextOfLatestToast());
        assertTrue(a.connectButton.isEnabled());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        // Nothing signals that no request was made, so a fixed pause gives a wrongly started
        // connection time to reach the server before received() is checked.
        Thread.sleep(300);
        assertTrue(router.received().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheFormIsUsableAgain() throws Exception {
        startRouter(null);
        MainActivity a = typeLogin("wrong", true);
        a.connectButton.performClick();
        // The button comes back enabled once the background attempt ends, which is the signal that
        // the toast is set.
        waitUntil(a.connectButton::isEnabled);
        // The server's refusal text is passed as the argument of the connection-failed string.
        assertEquals(a.getString(R.string.error_connection_failed, "invalid user name or password (6)"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        // remember was true, yet the chip group stays hidden: a failed login saves no router.
        assertEquals(View.GONE, a.routerChipGroup.getVisibility());
    }

    @Test
    public void rememberedRouterBecomesAChipThatFillsAndCanBeForgotten() throws Exception {
        startRouter(null);
        MainActivity a = typeLogin("secret", true);
        a.connectButton.performClick();
        // Used only to wait until the login has finished and the router is saved.
        startedClass(a);

        // A fresh login screen reads the saved router: one chip, and the form prefilled with its
        // address and password.
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, b.routerChipGroup.getChildCount());
        assertEquals(router.address(), b.ipAddressInput.getText().toString());
        assertEquals("secret", b.passwordInput.getText().toString());
        Chip chip = (Chip) b.routerChipGroup.getChildAt(0);
        assertEquals("admin@" + router.address(), chip.getText().toString());

        // Emptied first so the chip click is shown to fill the form.
        b.ipAddressInput.setText("");
        b.passwordInput.setText("");
        chip.performClick();
        assertEquals(router.address(), b.ipAddressInput.getText().toString());
        assertEquals("secret", b.passwordInput.getText().toString());

        chip.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the confirm click posted on the main looper before the chip count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, b.routerChipGroup.getChildCount());
        assertEquals(View.GONE, b.routerChipGroup.getVisibility());
    }

    @Test
    public void discoveryListsTheStandInAndPickingItFillsTheForm() throws Exception {
        startRouter(null);
        // Set before the activity is built, pointing discovery at the server's address; tearDown
        // clears it.
        System.setProperty("spacetik.discovery", router.address());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.text_input_end_icon).performClick();
        // connecting turning false is the sign the scan ended and its list dialog is up.
        waitUntil(() -> !a.connecting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getCount());
        String item = dialog.getListView().getAdapter().getItem(0).toString();
        // startsWith, since more may follow the board name; the item text doubles as the failure
        // message.
        assertTrue(item, item.startsWith("TestRouter\n" + router.address() + "  ·  hAP ac2"));
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals(router.address(), a.ipAddressInput.getText().toString());
        assertEquals("admin", a.usernameInput.getText().toString());
    }

    @Test
    public void settingsButtonListsTheAppSettingsAndSetsThemeAndLanguage() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.btnSettings).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(4, list.getListView().getCount());
        // Settings item 1 opens the theme list; theme item 2 turns night mode on, stored as 2
        // under night_mode.
        list.getListView().performItemClick(null, 1, 1);
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        themes.getListView().performItemClick(null, 2, 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, a.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).getInt("night_mode", 0));
        // The default night mode is process-wide, so it is reset to keep it from leaking into
        // later tests; the last line does the same for the app locales.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Settings item 0, then list item 1, picks a language whose tag starts with en.
        a.findViewById(R.id.btnSettings).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(unnamed.ThemeManager.getInstance().getLanguage().startsWith("en"));
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
    }

    /**
     * Skips the login screen by setting the singleton's host and credentials directly, so the
     * server must already run. The wait ends once the plans count has left its "-" placeholder and
     * the identity request has returned.
     */
    private DashboardActivity openDashboard() throws InterruptedException {
        MikrotikManager m = MikrotikManager.getInstance();
        m.host = router.address();
        m.username = "admin";
        m.password = "secret";
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitUntil(() -> !text(d, R.id.tvPlansCount).equals("-") && !d.identityRequested);
        return d;
    }

    @Test
    public void dashboardShowsTheResourceValuesAndCounts() throws Exception {
        // Two profiles and two users; the default profile is not counted as a plan, so the plans
        // count is 1 while the voucher count is 2.
        startRouter("/ip hotspot user profile\n"
                + "add name=default\n"
                + "add name=1_Hour-ut:01:00:00-bt:0-vl:1d-kt:false-ml:false\n"
                + "/ip hotspot user\n"
                + "add name=u1 profile=default comment=SpaceTik-bt:batch_010124_120000\n"
                + "add name=u2 profile=default comment=SpaceTik-bt:batch_010124_120000-da:2024-01-05_10:00:00\n");
        // Makes u2 an active session, which gives the active-users count of 1.
        router.simulateLogin("u2", null, null);
        DashboardActivity d = openDashboard();
        assertEquals("TestRouter", text(d, R.id.tvRouterIdentity));
        assertEquals(d.getString(R.string.dashboard_board, "hAP ac2"), text(d, R.id.tvBoardName));
        assertTrue(text(d, R.id.tvCpuLoad).endsWith("%"));
        assertTrue(text(d, R.id.tvRam).contains("MiB"));
        assertEquals("1", text(d, R.id.tvActiveUsersCount));
        assertEquals("2", text(d, R.id.tvTotalVouchersCount));
        assertEquals("1", text(d, R.id.tvPlansCount));
        assertEquals(1, d.ticketsCount);
        // the plan got the login script once
        waitUntil(() -> router.rows("/ip/hotspot/user/profile").get(1).getOrDefault("on-login", "").contains("SpaceTik-login-3"));
        // traffic: the 2 s poll charts the hotspot interface's counters
        waitUntil(() -> d.lastPollTime > 0);
        // Advances the main looper's clock by 2 s so the posted poll runs once without real
        // waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitUntil(() -> d.trafficChart.sampleCount == 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardTraffic).getVisibility());
    }

    @Test
    public void noPlansRaiseTheAlertThatOpensPlanCreation() throws Exception {
        startRouter(null);
        DashboardActivity d = openDashboard();
        // The default configuration has no plans, so the alert card shows with this alert first.
        assertEquals(0, d.plansCount);
        assertEquals(View.VISIBLE, d.findViewById(R.id.cardAlerts).getVisibility());
        View row = d.alertsContainer.getChildAt(0);
        assertEquals(d.getString(R.string.dash_alert_no_plans), ((TextView) row.findViewById(R.id.tvAlert)).getText().toString());
        row.performClick();
        assertEquals(CreatePlanActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineBannerShowsWhenTheRouterStopsAnswering() throws Exception {
        startRouter(null);
        DashboardActivity d = openDashboard();
        assertEquals(View.GONE, d.findViewById(R.id.bannerOffline).getVisibility());
        router.close();
        router = null;
        // Runs one poll at once rather than waiting for its period.
        d.resourcePoller.run();
        // A long timeout, since the failed request may only end after the connection times out.
        waitUntil(40000, () -> d.findViewById(R.id.bannerOffline).getVisibility() == View.VISIBLE);
    }
}
