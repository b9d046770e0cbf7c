/*
 * Carries on chained router requests from RouterSettingsActivity, with mode picking the step. In
 * onResponse, mode 5 adds the "spacetik-open" scheduler, and any other mode applies the next
 * firewall rule. onLoaded walks a back-to-home client config lookup. Mode 0 shows the config with
 * its status. Mode 1 reads the "ret" id and requests that config. Mode 2 falls back to listing
 * users when no config text came back, and other modes show what the listing gave. Depending on
 * mode, payload is a ProgressHandle, a start-time string or a rule list.
 */
package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RouterCallback implements LoadCallback, ApiCallback {
    public final RouterSettingsActivity activity;
    /**
     * Passed unchanged along the config chain, and passed as requestId + 1 to applyFirewallRules.
     */
    public final int requestId;
    public final byte mode;
    public final Object payload;

    public RouterCallback(int requestId, ProgressHandle payload, RouterSettingsActivity activity) {
        this.mode = (byte) 1;
        this.payload = payload;
        this.activity = activity;
        this.requestId = requestId;
    }

    /**
     * After the "spacetik-close" scheduler: adds "spacetik-open" at the given time, then reloads.
     */
    public RouterCallback(RouterConnection connection, String openTime) {
        // Stores the time string as payload with mode 5, the only mode that onResponse handles
        // differently.
        this(connection.activity, openTime, 0, (byte) 5);
    }

    @Override
    public void onResponse(List r) {
        if (this.mode == 5) {
            // The scheduler runs daily from the given start time and disables the firewall raw
            // rule with that comment; RouterClockCallback mode 1 receives the reply.
            this.activity.runCommand("/system/scheduler/add", RouterSettingsActivity.params("name", "spacetik-open", "start-time", (String) this.payload, "interval", "1d", "on-event", "/ip firewall raw disable [find comment=\"SpaceTik: hotspot closed\"]"), new RouterClockCallback(this.activity, (byte) 1));
            return;
        }
        // Any mode other than 5 must carry an ArrayList payload, or this cast throws.
        ArrayList payload = (ArrayList) this.payload;
        int next = this.requestId + 1;
        this.activity.applyFirewallRules(payload, next);
    }

    @Override
    public void onLoaded(List list, Exception e) {
        byte mode = this.mode;
        String result = null;
        int requestId = this.requestId;
        Object payload = this.payload;
        RouterSettingsActivity activity = this.activity;
        // The cast comes before the switch, so in every mode payload must be a ProgressHandle or
        // null.
        ProgressHandle progress = (ProgressHandle)(payload);
        switch (mode) {
            case 0:
                String configText = RouterUi.extractText(list);
                // The status is read from the first row only; a null or empty list leaves it null.
                if (list != null && !list.isEmpty()) {
                    result = (String) ((Map) list.get(0)).get("back-to-home-vpn-status");
                }
                RouterUi.showClientConfig(activity, progress, requestId, configText, result);
                return;
            case 1:
                if (list != null && !list.isEmpty()) {
                    result = (String) ((Map) list.get(0)).get("ret");
                }
                // Without an id, the progress is dismissed and the exception message, or "?" when
                // there is none, is shown as an error.
                if (result == null) {
                    progress.dismiss();
                    RouterUi.showError(activity, activity.getString(R.string.error_action, (e != null ? e.getMessage() : "?")));
                    return;
                }
                // The next callback keeps the same activity, progress and requestId and moves the
                // chain to mode 2.
                RouterUi.request("/ip/cloud/back-to-home-users/show-client-config", RouterUi.params(".id", result), new RouterCallback(activity, progress, requestId, (byte) 2));
                return;
            case 2:
                String clientConfig = RouterUi.extractText(list);
                // Null text starts a full user listing handled by the default branch, which shows
                // whatever text it extracts.
                if (clientConfig == null) {
                    RouterUi.request("/ip/cloud/back-to-home-users/print", RouterUi.params(), new RouterCallback(activity, progress, requestId, (byte) 3));
                } else {
                    RouterUi.showClientConfig(activity, progress, requestId, clientConfig, null);
                }
                return;
            default:
                String listedConfig = RouterUi.extractText(list);
                RouterUi.showClientConfig(activity, progress, requestId, listedConfig, null);
        }
    }

    /**
     * Takes the fields in the order activity, payload, requestId, mode; the other two constructors
     * set the same four fields.
     */
    public RouterCallback(RouterSettingsActivity activity, Object payload, int requestId, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.payload = payload;
        this.requestId = requestId;
    }
}
