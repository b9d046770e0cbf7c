/*
 * Each instance handles one step of a chain. It reads its step's response into the activity, then
 * issues the next request with a fresh callback for the following step. The main chain runs 3
 * (identity) → 8 (clock) → 9 (hotspot servers) → 10 (mangle rules) → 11 (services) and then passes
 * to DnsProfileFilterHandler. Steps 0–2 and 4–7 only reload the identity. Any other value,
 * including negative bytes, shows a completion toast and reloads.
 */
package unnamed;

import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.List;
import java.util.Map;

/**
 * Callback for the chain of router requests made by the router settings screen;
 * {@link #step} selects which response this instance handles.
 */
public final class RouterClockCallback implements ApiCallback {

    /** The step of the request chain this callback handles. */
    public final byte step;

    public final RouterSettingsActivity activity;

    public RouterClockCallback(RouterSettingsActivity activity, byte step) {
        this.step = step;
        this.activity = activity;
    }

    /**
     * Handles the response for the current step and issues the next request of the chain.
     */
    @Override
    public final void handleResult(List result) {
        switch (step) {
            case 0: activity.loadIdentity(); break;
            case 1: activity.loadIdentity(); break;
            case 2: activity.loadIdentity(); break;
            case 3:
                // Only the first row is read, and an empty result leaves the identity text
                // unchanged.
                if (!result.isEmpty()) activity.identityText.setText((CharSequence) ((Map) result.get(0)).get("name"));
                activity.getAndBusy("/system/clock/print", RouterSettingsActivity.mapOf(), new RouterClockCallback(activity, (byte) 8));
                break;
            case 4: activity.loadIdentity(); break;
            case 5: activity.loadIdentity(); break;
            case 6: activity.loadIdentity(); break;
            case 7: activity.loadIdentity(); break;
            case 8:
                // The activity receives null when the router returned no clock row.
                activity.showClock(result.isEmpty() ? null : (Map) result.get(0));
                activity.getAndBusy("/ip/hotspot/print", RouterSettingsActivity.mapOf(), new RouterClockCallback(activity, (byte) 9));
                break;
            case 9:
                activity.hotspotServers.clear();
                // The list is cleared before refilling so that re-running the chain replaces the
                // servers instead of accumulating them.
                activity.hotspotServers.addAll(result);
                // The .proplist argument limits each row to the id and comment fields, the only
                // two that step 10 reads.
                activity.getAndBusy("/ip/firewall/mangle/print", RouterSettingsActivity.mapOf(".proplist", ".id,comment"), new RouterClockCallback(activity, (byte) 10));
                break;
            case 10:
                activity.sharingRuleIds.clear();
                // A rule is kept only when its comment exactly matches the marker string and it
                // carries an id.
                for (Map r : (List<Map>) result)
                    if ("SpaceTik: block hotspot sharing".equals(r.get("comment")) && r.get(".id") != null)
                        activity.sharingRuleIds.add((String) r.get(".id"));
                activity.getAndBusy("/ip/service/print", RouterSettingsActivity.mapOf(), new RouterClockCallback(activity, (byte) 11));
                break;
            case 11:
                activity.legacyServiceIds.clear();
                // The flag starts true and is ANDed with each telnet or ftp row's disabled value.
                // For example, telnet with "true" and ftp with "false" gives false.
                boolean allDisabled = true;
                for (Map r : (List<Map>) result) {
                    String name = (String) r.get("name");
                    if ("telnet".equals(name) || "ftp".equals(name)) {
                        if (r.get(".id") != null) activity.legacyServiceIds.add((String) r.get(".id"));
                        allDisabled &= "true".equals(r.get("disabled"));
                    }
                }
                // With no telnet or ftp ids found, allDisabled stays true, but target is still
                // false because the id list is empty.
                boolean target = !activity.legacyServiceIds.isEmpty() && allDisabled;
                activity.getAndBusy("/ip/hotspot/profile/print", RouterSettingsActivity.mapOf(), new DnsProfileFilterHandler(activity, target, (byte) 0));
                break;
            default:
                // Reached for any step without its own case, such as values above 11.
                Toast.makeText(activity, R.string.router_clock_done, Toast.LENGTH_SHORT).show();
                activity.loadIdentity();
                break;
        }
    }
}
