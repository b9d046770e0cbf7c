/*
 * Kind 0 reads the first row of a resource response and checks for version 7.12 or later and a
 * supported architecture. If both pass, it calls /ip/cloud/set with a kind-1 copy of itself. Any
 * non-zero kind treats the load as the cloud-set result. It hides progress and shows the error, or
 * it runs onSuccess and finishes progress.
 */
package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Callback that handles the result of the RouterOS version check.
 *
 * - with version 7.12 or later and an unknown, arm, x86 or tile architecture, it runs /ip/cloud/set
 * - otherwise it shows a message
 *
 * What runs depends on kind, chosen by a switch.
 */
public final class RouterVersionCheckCallback implements LoadCallback {

    /** Which action: 0: the version check, any other: the /ip/cloud/set result */
    public final byte kind;

    public final ProgressIndicator dialog;
    public final RouterSettingsActivity activity;
    public final SuccessAction onSuccess;

    public RouterVersionCheckCallback(ProgressIndicator dialog, RouterSettingsActivity activity, SuccessAction onSuccess, byte kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onLoaded(List response, Exception error) {
        byte type = this.kind;
        SuccessAction success = this.onSuccess;
        RouterSettingsActivity activity = this.activity;
        ProgressIndicator dialog = this.dialog;

        switch (type) {
            default:
                if (error != null) {
                    dialog.hideProgress();
                    AppUtils.showMessage(activity, activity.getString(R.string.error_action, error.getMessage()));
                } else {
                    // The success action runs before progress is finished.
                    success.run();
                    AppUtils.finishProgress(0, dialog, activity);
                }
                break;
            case 0:
                // A null or empty response gives an empty map. The version is then null, and the
                // message shows "?".
                Map result = (response != null && !response.isEmpty()) ? (Map) response.get(0) : new HashMap();
                String version = (String) result.get("version");
                String architecture = (String) result.get("architecture-name");

                boolean supported = false;
                if (version != null) {
                    // Only the leading major.minor is read after trimming. "7.12.1" gives 7 and
                    // 12, which is supported. "7.9" fails because 9 is less than 12. "8.0" passes.
                    // A version that does not start with digits fails.
                    Pattern p = Pattern.compile("^(\\d+)\\.(\\d+)");
                    Matcher m = p.matcher(version.trim());
                    if (m.find()) {
                        int major = Integer.parseInt(m.group(1));
                        int minor = Integer.parseInt(m.group(2));
                        if (major > 7 || major == 7 && minor >= 12) supported = true;
                    }
                }

                // Each early return hides the progress before it shows its message.
                if (!supported) {
                    dialog.hideProgress();
                    String verText = version == null ? "?" : version;
                    String msg = activity.getString(R.string.remote_need_version, verText);
                    AppUtils.showMessage(activity, msg);
                    return;
                }
                // A null architecture passes. The prefix match is case-sensitive: "arm64" passes
                // and "mipsbe" fails.
                boolean arm = architecture == null || architecture.startsWith("arm")
                        || architecture.startsWith("x86") || architecture.startsWith("tile");
                if (!arm) {
                    dialog.hideProgress();
                    String msg = activity.getString(R.string.remote_need_arm, architecture);
                    AppUtils.showMessage(activity, msg);
                    return;
                }
                // Enables DDNS and the back-to-home VPN in a single call.
                Map args = AppUtils.paramsOf("ddns-enabled", "yes", "back-to-home-vpn", "enabled");
                RouterVersionCheckCallback callback =
                        new RouterVersionCheckCallback(dialog, activity, success, (byte) 1);
                AppUtils.callApi("/ip/cloud/set", args, callback);
                break;
        }
    }
}
