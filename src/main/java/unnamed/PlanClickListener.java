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
        CreatePlanActivity a = activity;
        if (kind == 0) {
            DialogBuilder builder = new DialogBuilder(a);
            builder.setTitle(R.string.plan_mac_lock);
            ((DialogParams) builder.params).message = a.getString(R.string.plan_mac_lock_help);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
            return;
        }
        String displayName = CreatePlanActivity.textOf(a.nameInput);
        if (displayName.isEmpty()) {
            a.nameInput.setError(a.getString(R.string.error_name_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (a.editProfileId != null) {
            params.put(".id", a.editProfileId);
        }
        params.put("name", encodeName(a, displayName));
        params.put("shared-users", String.valueOf(a.userCount));
        params.put("rate-limit", CreatePlanActivity.formatDataLimit(a.uploadLimit) + "/" + CreatePlanActivity.formatDataLimit(a.downloadLimit));
        params.put("on-login", DashboardRouterCallback.LOGIN_SCRIPT);

        DialogBuilder2 dialog = new DialogBuilder2(a);
        dialog.setMessage(a.getString(R.string.saving));
        dialog.show();
        MikrotikManager.getInstance().sendCommandWithParams(
                a.editProfileId == null ? "/ip/hotspot/user/profile/add" : "/ip/hotspot/user/profile/set",
                params, new SlotRegistry(a, dialog, displayName, null, (byte) 0));
    }

    /**
     * The tag order is fixed: the router's login script ends the -kt: value at the next "-" and
     * the -vl: value at the next "-m".
     */
    public static String encodeName(CreatePlanActivity a, String displayName) {
        JSONObject meta = new JSONObject();
        try {
            double price = 0;
            try {
                price = Double.parseDouble(CreatePlanActivity.textOf(a.priceInput));
            } catch (NumberFormatException e) {
            }
            meta.put("price", price);
            meta.put("prefix", CreatePlanActivity.textOf(a.prefixInput));
            meta.put("logType", a.pinLogin ? "PIN" : "UP");
            meta.put("same", !a.pinLogin && a.samePassword);
            meta.put("uLen", a.userLength);
            meta.put("pLen", a.passLength);
            meta.put("uNum", a.userNumericSwitch.isChecked());
            meta.put("pNum", a.passNumericSwitch.isChecked());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String mt = Base64.encodeToString(meta.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        // The data limit is held and tagged in megabytes.
        String bt = a.dataLimit > 0 ? String.valueOf(a.dataLimit) : "null";
        return displayName.replace(' ', '_')
                + "-ut:" + CreatePlanActivity.formatUptime(a.uptimeMinutes)
                + "-bt:" + bt
                + "-kt:" + a.paused
                + "-vl:" + CreatePlanActivity.formatUptime(a.validityMinutes)
                + "-ml:" + a.macLockSwitch.isChecked()
                + "-mt:" + mt;
    }
}
