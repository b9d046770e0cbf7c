/*
 * Robolectric tests of the app's start flow, talking to a LicenceStandIn server that refuses every
 * licence, so SplashActivity routes to LicenseActivity or, once an update is set, to
 * UpdateActivity. Each test resets the ComponentBase statics and starts a new licence server
 * pointed at the application, and tearDown closes it and restores the night mode. Most tests go
 * through launchToLicence, which builds the splash, polls for the intent it starts with
 * nextStarted, and builds the next screen from that intent. Assertions check the screen's text and
 * controls and the requests the server recorded, in the order they were sent.
 */
package com.elrerel.tik;

import static com.elrerel.tik.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.licence.LicenceStandIn;
import unnamed.ComponentBase;
import unnamed.DialogClickListener3;

/**
 * Start, licence and update screens, against the licence stand-in (which always refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Records each request as a map, in the order received; index 0 is always the splash's status
     * check, so a later request is at index 1.
     */
    private LicenceStandIn licence;

    @Before
    public void setUp() throws Exception {
        // App statics outlive a test in Robolectric's sandbox: back to a fresh process.
        ComponentBase.setupComplete = false;
        ComponentBase.requiredVersion = 0;
        ComponentBase.downloadUrl = "";
        // The server must be running and the application pointed at it before any SplashActivity
        // is built, because the splash sends its status request during setup().
        licence = LicenceStandIn.start();
        licence.pointAppAt(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Night mode is a static default in AppCompatDelegate, so the MODE_NIGHT_YES set by the
        // theme test would leak into later tests without this reset.
        licence.close();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Polls up to 400 times with a 25 ms sleep (about 10 s plus looper time), idling the main
     * looper each round so results posted from background threads get handled and can start the
     * next activity.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(25);
        }
        // fail throws, so the return below is never reached; Java still requires it.
        fail("no activity started");
        return null;
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which makes a test fail loudly
     * rather than compare wrong text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Launch: Splash asks the stand-in, is refused, and routes to the Licence screen. */
    private LicenseActivity launchToLicence() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the splash started, so LicenseActivity sees the same extras as in
        // a real launch.
        return Robolectric.buildActivity(LicenseActivity.class, next).setup().get();
    }

    @Test
    public void launchIsRefusedAndShowsLicenceScreenWithDeviceId() throws Exception {
        LicenseActivity screen = launchToLicence();
        assertEquals("status", licence.requests().get(0).get("action"));
        // The device line is formatted from ComponentBase.getDeviceId, the same id that
        // tappingDeviceIdCopiesIt expects on the clipboard.
        assertEquals(screen.getString(R.string.license_device, ComponentBase.getDeviceId(screen)), text(screen, R.id.tvDevice));
        assertEquals(screen.getString(R.string.license_none), text(screen, R.id.tvStatus));
        // Continue stays hidden because the licence was refused.
        assertEquals(View.GONE, screen.continueButton.getVisibility());
    }

    @Test
    public void withoutAnswerSplashOffersRetryAndRetryChecksAgain() throws Exception {
        // Removing "server" from the SpaceTikLicense preferences leaves the splash with nowhere to
        // send its check, so it gets no answer and shows the network error with a retry button.
        RuntimeEnvironment.getApplication().getSharedPreferences("SpaceTikLicense", Context.MODE_PRIVATE).edit().remove("server").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> splash.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(splash.getString(R.string.license_error_network), splash.statusText.getText().toString());
        // Points the application back at the server before retrying, so the second check is
        // answered (refused) and routes to LicenseActivity.
        licence.pointAppAt(splash);
        splash.retryButton.performClick();
        assertEquals(LicenseActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void activateWithTypedKeyShowsRefusal() throws Exception {
        LicenseActivity screen = launchToLicence();
        screen.keyInput.setText("ABCD-1234");
        screen.activateButton.performClick();
        // The button is disabled while activation is in flight, so waiting until it is enabled
        // again waits for the server's answer.
        waitUntil(() -> screen.activateButton.isEnabled());
        assertEquals(screen.getString(R.string.license_error_invalid), text(screen, R.id.tvStatus));
        // Index 1 because index 0 is the splash's status request; the key is sent exactly as
        // typed.
        assertEquals("ABCD-1234", licence.requests().get(1).get("key"));
        assertFalse(ComponentBase.isLicensed(screen));
    }

    @Test
    public void emptyKeySendsNothing() throws Exception {
        LicenseActivity screen = launchToLicence();
        // With an empty key the screen only focuses the input: no progress bar and no request, so
        // the count stays at the one status request.
        screen.activateButton.performClick();
        assertTrue(screen.keyInput.hasFocus());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(1, licence.requests().size());
    }

    @Test
    public void tappingDeviceIdCopiesIt() throws Exception {
        LicenseActivity screen = launchToLicence();
        screen.findViewById(R.id.tvDevice).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ComponentBase.getDeviceId(screen), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void requiredUpdateHidesLaterAndDownloadsTheLink() throws Exception {
        // A first argument of 1000 yields the required-update title here, while 0 in the next test
        // yields the available-update title.
        licence.setUpdate(1000, "2.0", "Fixes", "https://downloads.invalid/app.apk");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        assertEquals(screen.getString(R.string.update_required_title), text(screen, R.id.tvTitle));
        assertTrue(text(screen, R.id.tvMessage).contains(screen.getString(R.string.update_version, "2.0")));
        // A required update cannot be put off, so Later is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btnLater).getVisibility());
        screen.findViewById(R.id.btnDownload).performClick();
        // Download opens the link with ACTION_VIEW.
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://downloads.invalid/app.apk", view.getDataString());
    }

    @Test
    public void availableUpdateWithoutHttpsLinkDisablesDownload() throws Exception {
        // An http link, not https, which the screen does not offer for download.
        licence.setUpdate(0, "1.1", "", "http://downloads.invalid/app.apk");
        // The splash runs first so the update details are fetched into the app before
        // UpdateActivity is built, here with no intent.
        launchToLicence();
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals(screen.getString(R.string.update_available_title), text(screen, R.id.tvTitle));
        assertTrue(text(screen, R.id.tvMessage).contains(screen.getString(R.string.update_no_link)));
        assertFalse(screen.findViewById(R.id.btnDownload).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLater).getVisibility());
    }

    @Test
    public void themeChoiceIsStoredAndAppliedAtStart() throws Exception {
        LicenseActivity screen = launchToLicence();
        // Clicking position 2 of the theme choice sets MODE_NIGHT_YES, as the next assertion
        // shows.
        new DialogClickListener3(screen, (byte) 0).onClick(new AlertDialog.Builder(screen).create(), 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resetting the default and running the application's onCreate again shows the choice was
        // stored and read back at start, not just applied once.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((SpaceTikApp) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void toolbarBackArrowFinishes() throws Exception {
        LicenseActivity screen = launchToLicence();
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        View back = null;
        // The toolbar's navigation arrow is an ImageButton child; the loop keeps the last one
        // found.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) back = toolbar.getChildAt(i);
        }
        assertNotNull(back);
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}
