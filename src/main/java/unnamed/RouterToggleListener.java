/*
 * Reacts to switches on the router settings screen, with the action byte choosing which setting a
 * switch controls. Every branch does nothing while activity.loading is true. Actions 0 to 2 toggle
 * hotspot login methods through updateLoginBy. Action 3 adds or removes firewall mangle rules.
 * Other values enable or disable legacy IP services in one request.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RouterToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final RouterSettingsActivity activity;
    public final byte action;

    public RouterToggleListener(RouterSettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        var action = this.action;
        var activity = this.activity;
        int i = 0;
        switch (action) {
            case 0: {
                if (!activity.loading) {
                    // Cookie login is switched as a pair: "cookie" and "mac-cookie" are passed
                    // together.
                    activity.updateLoginBy(isChecked, "cookie", "mac-cookie");
                }
                break;
            }
            case 1: {
                if (!activity.loading) {
                    activity.updateLoginBy(isChecked, "http-pap");
                }
                break;
            }
            case 2: {
                if (!activity.loading) {
                    activity.updateLoginBy(isChecked, "trial");
                }
                break;
            }
            case 3: {
                if (!activity.loading) {
                    ArrayList ruleIds = activity.ruleIds;
                    if (!isChecked) {
                        if (!ruleIds.isEmpty()) {
                            // All stored rule ids go in one request, joined with commas, e.g.
                            // ["*A","*B"] becomes "*A,*B". If the list is empty, turning the
                            // switch off sends nothing.
                            activity.postAndBusy("/ip/firewall/mangle/remove", RouterSettingsActivity.mapOf(".id", TextUtils.join(",", ruleIds)), new RouterClockCallback(activity, (byte) 2));
                        }
                    } else {
                        // A LinkedHashSet removes duplicate interfaces and keeps first-seen order.
                        // For example, servers on ether2, ether2 and bridge give [ether2, bridge].
                        // Servers without an "interface" entry are skipped.
                        Set interfaces = new LinkedHashSet();
                        ArrayList servers = activity.hotspotServers;
                        for (int size = servers.size(); i < size; ) {
                            Object server = servers.get(i);
                            i++;
                            Map map = (Map) server;
                            if (map.get("interface") != null) {
                                interfaces.add((String) map.get("interface"));
                            }
                        }
                        activity.applyFirewallRules(new ArrayList(interfaces), 0);
                    }
                }
                break;
            }
            default: {
                if (!activity.loading) {
                    ArrayList serviceIds = activity.legacyServiceIds;
                    if (!serviceIds.isEmpty()) {
                        // The "disabled" value is the inverse of the usual on/off sense: a checked
                        // switch sends "yes", which disables the services.
                        activity.postAndBusy("/ip/service/set", RouterSettingsActivity.mapOf(".id", TextUtils.join(",", serviceIds), "disabled", isChecked ? "yes" : "no"), new RouterClockCallback(activity, (byte) 1));
                    }
                }
            }
        }
    }
}
