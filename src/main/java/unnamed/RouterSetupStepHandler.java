/*
 * Chains four router reads. Each handler starts the next request with a new handler of kind+1 that
 * carries the same owner and next: NTP client, then the resource version, then the firewall raw
 * rules, then the scheduler. The results are stored on the RouterConnection. After the scheduler
 * step, interface loading starts. Kinds above 3 fall into the scheduler case.
 */
package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Response handler that takes RouterConnection's settings load one step at a time.
 *
 * kind of the data received: 0: NTP client settings / 1: system resource (version) /
 * 2: firewall raw rules / any other: scheduler
 */
public final class RouterSetupStepHandler implements ApiCallback {

    /** Which response this handles */
    public final byte kind;

    public final RouterConnection owner;
    public final SystemResourceCheck next;

    public RouterSetupStepHandler(RouterConnection owner, SystemResourceCheck next, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.next = next;
    }

    @Override
    public final void onResponse(List result) {
        byte type = this.kind;
        SystemResourceCheck next = this.next;
        RouterConnection owner = this.owner;

        switch (type) {
            case 0:
                // Stores the /system/ntp/client/print result and goes on to fetch the version
                owner.settings = result.isEmpty() ? new HashMap() : (Map) result.get(0);
                Map idenArgs = RouterSettingsActivity.mapOf(".proplist", "version");
                owner.activity.getAndBusy("/system/resource/print", idenArgs,
                        new RouterSetupStepHandler(owner, next, (byte) 1));
                break;
            case 1:
                // /system/resource/print result: updates the version shown
                CharSequence versionStr = !result.isEmpty() && ((Map) result.get(0)).get("version") != null
                        ? (CharSequence) ((Map) result.get(0)).get("version") : "–";
                // A missing row or version value shows a dash.
                owner.versionText.setText(versionStr);
                Map firewallArgs = RouterSettingsActivity.mapOf(".proplist", ".id,comment,disabled");
                owner.activity.getAndBusy("/ip/firewall/raw/print", firewallArgs,
                        new RouterSetupStepHandler(owner, next, (byte) 2));
                break;
            case 2:
                // The rule state is reset before scanning, so values from an earlier load do not
                // linger.
                owner.closedRuleIds.clear();
                owner.trialDisabled = false;
                owner.ownerPhoneRuleId = null;
                for (Object rawEntry : result) {
                    Map entry = (Map) rawEntry;
                    // If several rows carry this comment, the last one wins. Its id may be null.
                    if ("SpaceTik: owner phone".equals(entry.get("comment"))) {
                        owner.ownerPhoneRuleId = (String) entry.get(".id");
                    }
                    // Closed rules count only when they have an id.
                    if ("SpaceTik: hotspot closed".equals(entry.get("comment")) && entry.get(".id") != null) {
                        owner.closedRuleIds.add((String) entry.get(".id"));
                        boolean disabled = "true".equals(entry.get("disabled"));
                        // trialDisabled ends true if any closed rule is not disabled. Rows with
                        // disabled "true" and "false" give true. All "true", or no rows, give
                        // false. A missing disabled value counts as enabled.
                        owner.trialDisabled |= !disabled;
                    }
                }
                Map schedulerArgs = RouterSettingsActivity.mapOf(".proplist", ".id,name,start-time");
                owner.activity.getAndBusy("/system/scheduler/print", schedulerArgs,
                        new RouterSetupStepHandler(owner, next, (byte) 3));
                break;
            case 3:
            default:
                owner.schedulers.clear();
                for (Object rawEntry : result) {
                    Map entry = (Map) rawEntry;
                    Object name = entry.get("name");
                    // Only the two named schedulers are kept, keyed by name. A repeated name keeps
                    // its last row.
                    if ("spacetik-close".equals(name) || "spacetik-open".equals(name)) {
                        owner.schedulers.put((String) entry.get("name"), entry);
                    }
                }
                String[] ifacePaths = new String[]{"/interface/wifi", "/interface/wifiwave2", "/interface/wireless"};
                // Interface loading starts at index 0 of these paths and passes next on through a
                // kind-17 DispatchTask2.
                owner.loadInterfaces(ifacePaths, 0, new DispatchTask2(owner, next, (byte) 17));
                break;
        }
    }
}
