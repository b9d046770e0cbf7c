package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.pm.PackageInfoCompat;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * Licence state and the licence server check. The state lives in the "SpaceTikLicense"
 * preferences: "key" (the activated key), "expiry" (epoch ms, 0 = no licence) and "device"
 * (fallback device id). The server address is not part of the app: it is read from the setting
 * "server" in the same preferences; without it every check ends as a network error.
 *
 * The server takes a form POST (action, key, device, version, package) and answers a JSON object:
 * "result" ("ok" or an error code such as "none", "invalid", "revoked", "other_device"),
 * "expires" (epoch ms), and the update data "required_version", "latest_version", "notes",
 * "download_url", plus "expiry_warning".
 */
public class ComponentBase {
    public static final String PREFS = "SpaceTikLicense";
    /**
     * 24 * 60 * 60 * 1000.
     */
    public static final long DAY_MS = 86400000L;
    /** Orders list-diff diagonals by their old-list start (DiffTask). */
    public static final java.util.Comparator SORT_ORDER = (a, b) -> ((DiffChange) a).x - ((DiffChange) b).x;

    /** Marks a removed slot in an object list (DispatchCallback.removeEntry). */
    public static final Object DELETED = new Object();

    public static boolean setupComplete;
    public static boolean serverAnswered;
    public static String serverMessage = "";
    public static boolean licensed;
    public static boolean expiryWarningEnabled = true;
    public static int requiredVersion;
    public static String latestVersionName = "";
    public static String releaseNotes = "";
    public static String downloadUrl = "";

    /**
     * Sends action ("status", "check" or "activate") off the main thread, stores what the server
     * says and hands the error code (null on success) to cb on the main thread.
     */
    public static void verifyLicense(Context context, String action, String key, LicenseCallback cb) {
        // The application context, so the thread does not keep the calling activity.
        final Context app = context.getApplicationContext();
        Thread thread = new Thread(() -> check(app, action, key, cb), "licence-check");
        // As a daemon, a pending check does not keep the VM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    /** The request on the calling thread; what the server says is stored and cb gets the error code on the main thread. */
    static void check(Context app, String action, String key, LicenseCallback cb) {
        String error = request(app, action, key);
        // Recomputed from the stored expiry after every request, network errors included.
        licensed = isLicenseActive(app);
        // Posted to the main looper, so cb may touch views.
        new Handler(Looper.getMainLooper()).post(() -> cb.onLicenseResult(error));
    }

    static String request(Context app, String action, String key) {
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        JSONObject answer;
        try {
            String server = prefs.getString("server", "");
            // A missing server takes the same path as a failed connection: the result is "network"
            // and the stored expiry is kept.
            if (server.isEmpty()) throw new IOException("no licence server set");
            // Form-encoded; the version is a number and needs no encoding.
            String body = "action=" + URLEncoder.encode(action, "UTF-8")
                    + "&key=" + URLEncoder.encode(key, "UTF-8")
                    + "&device=" + URLEncoder.encode(getDeviceId(app), "UTF-8")
                    + "&version=" + currentVersionCode(app)
                    + "&package=" + URLEncoder.encode(app.getPackageName(), "UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(server).openConnection();
            try {
                // 15 s each for connect and read; a silent server ends as "network".
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // getInputStream throws on HTTP error codes, so those also end as "network".
                try (InputStream in = conn.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
                }
                // A body that is not JSON throws and is treated as a network error.
                answer = new JSONObject(buf.toString("UTF-8"));
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // No answer: the stored expiry stays, so a stored licence keeps working offline.
            serverAnswered = false;
            serverMessage = e.toString();
            return "network";
        }
        serverAnswered = true;
        serverMessage = "";
        // Update fields are taken from every answer, success or refusal; missing ones fall back to
        // the defaults given.
        requiredVersion = answer.optInt("required_version", 0);
        latestVersionName = answer.optString("latest_version", "");
        releaseNotes = answer.optString("notes", "");
        downloadUrl = answer.optString("download_url", "");
        expiryWarningEnabled = answer.optBoolean("expiry_warning", true);
        // A missing result reads as "", which is handled as a refusal and returned as the code "".
        String result = answer.optString("result", "");
        SharedPreferences.Editor edit = prefs.edit();
        if (result.equals("ok")) {
            // An expired key is a success with an expiry in the past.
            edit.putLong("expiry", answer.optLong("expires", 0));
            // The key is stored only on a successful activate; status and check do not change it.
            if (action.equals("activate")) edit.putString("key", key);
            // Written synchronously; this runs on the check thread.
            edit.commit();
            return null;
        }
        // A refused stored key ends the stored licence; a refused new key leaves it as it was.
        if (!action.equals("activate")) {
            // For example, "revoked" in answer to "check" sets the expiry to 0, so isLicensed
            // turns false.
            edit.putLong("expiry", 0).commit();
        }
        return result;
    }

    /** Emoji config lookup (DispatchTask case 1); this app ships no emoji font provider. */
    public static SlotConfig configFor(Context context) {
        return null;
    }

    public static boolean isLicensed(Context context) {
        // The expiry must be strictly later than now, so an expiry of 0 is never licensed.
        return getExpiryTime(context) > System.currentTimeMillis();
    }

    public static boolean isLicenseActive(Context context) {
        return isLicensed(context);
    }

    public static long getExpiryTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("expiry", 0);
    }

    /**
     * Whole days left, rounded up; zero or less once expired.
     */
    public static int getDaysLeft(Context context) {
        // For example, 36 hours left gives 2, and 1 ms past expiry gives 0.
        return (int) Math.ceil((getExpiryTime(context) - System.currentTimeMillis()) / (double) DAY_MS);
    }

    public static int daysLeft(Context context) {
        return getDaysLeft(context);
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID comes first; the random id is used only when it is null or empty.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) return id;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        id = prefs.getString("device", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            // Stored, so later calls return the same id.
            prefs.edit().putString("device", id).commit();
        }
        return id;
    }

    public static int currentVersionCode(Context context) {
        try {
            // The long version code is cast to int; a code above Integer.MAX_VALUE would wrap.
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the version is reported as 0.
            return 0;
        }
    }

    public static int getInstalledVersion(Context context) {
        return currentVersionCode(context);
    }
}
