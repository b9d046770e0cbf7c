/*
 * Handles the plan form's buttons by kind. Kind 0 shows a dialog explaining the MAC lock. Any
 * other kind validates the name, builds the hotspot user-profile parameters and sends an add, or a
 * set when the form edits an existing profile. A saving dialog stays up and is passed to the
 * SlotRegistry callback that receives the reply. Plan settings that have no profile field of their
 * own are packed into the profile name by encodeName.
 */
package unnamed;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.R;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buttons of the plan form: kind 0 explains the MAC lock, kind 1 saves the plan.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final CreatePlanActivity activity;
    public final byte kind;

    public PlanClickListener(CreatePlanActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 takes the save path below.
        if (kind == 0) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitle(R.string.plan_mac_lock);
            ((DialogParams) builder.params).message = activity.getString(R.string.plan_mac_lock_help);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
            return;
        }
        String displayName = CreatePlanActivity.textOf(activity.nameInput);
        // An empty name stops the save with an error on the field, and nothing is sent.
        if (displayName.isEmpty()) {
            activity.nameInput.setError(activity.getString(R.string.error_name_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        // .id is added only when editing, which is the same condition that picks the set command
        // over add.
        if (activity.editProfileId != null) {
            params.put(".id", activity.editProfileId);
        }
        params.put("name", encodeName(activity, displayName));
        params.put("shared-users", String.valueOf(activity.userCount));
        // The upload limit comes before the download limit, each formatted by formatDataLimit and
        // joined by a slash.
        params.put("rate-limit", CreatePlanActivity.formatDataLimit(activity.uploadLimit) + "/" + CreatePlanActivity.formatDataLimit(activity.downloadLimit));
        params.put("on-login", DashboardRouterCallback.LOGIN_SCRIPT);

        DialogBuilder2 dialog = new DialogBuilder2(activity);
        dialog.setMessage(activity.getString(R.string.saving));
        dialog.show();
        MikrotikManager.getInstance().sendCommandWithParams(
                activity.editProfileId == null ? "/ip/hotspot/user/profile/add" : "/ip/hotspot/user/profile/set",
                params, new SlotRegistry(activity, dialog, displayName, null, (byte) 0));
    }

    /**
     * The tag order is fixed: the router's login script ends the -kt: value at the next "-" and
     * the -vl: value at the next "-m".
     */
    public static String encodeName(CreatePlanActivity activity, String displayName) {
        JSONObject meta = new JSONObject();
        try {
            // An empty or non-numeric price is stored as 0 instead of failing the save.
            double price = 0;
            try {
                price = Double.parseDouble(CreatePlanActivity.textOf(activity.priceInput));
            } catch (NumberFormatException e) {
            }
            meta.put("price", price);
            meta.put("prefix", CreatePlanActivity.textOf(activity.prefixInput));
            meta.put("logType", activity.pinLogin ? "PIN" : "UP");
            meta.put("same", !activity.pinLogin && activity.samePassword);
            meta.put("uLen", activity.userLength);
            meta.put("pLen", activity.passLength);
            meta.put("uNum", activity.userNumericSwitch.isChecked());
            meta.put("pNum", activity.passNumericSwitch.isChecked());
        } catch (JSONException e) {
            // This turns the checked JSON exception into an unchecked one, so callers need no
            // handler.
            throw new IllegalStateException(e);
        }
        // URL-safe Base64 without padding or line breaks keeps the tag free of '/', '+', '=' and
        // newlines. Its alphabet can still contain '-', which is harmless because -mt: is the last
        // tag.
        String metaTag = Base64.encodeToString(meta.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The data limit is held and tagged in megabytes.
        String dataTag = activity.dataLimit > 0 ? String.valueOf(activity.dataLimit) : "null";
        // Spaces become underscores. For example, "Day Pass" with no data limit, not paused and
        // the MAC lock off gives "Day_Pass-ut:…-bt:null-kt:false-vl:…-ml:false-mt:…", where each
        // ellipsis stands for the formatted uptime, validity and meta tag.
        return displayName.replace(' ', '_')
                + "-ut:" + CreatePlanActivity.formatUptime(activity.uptimeMinutes)
                + "-bt:" + dataTag
                + "-kt:" + activity.paused
                + "-vl:" + CreatePlanActivity.formatUptime(activity.validityMinutes)
                + "-ml:" + activity.macLockSwitch.isChecked()
                + "-mt:" + metaTag;
    }
}
