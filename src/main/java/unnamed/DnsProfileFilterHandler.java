package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Response handler of RouterSettingsActivity's settings load.
 * - kind 0: narrows the profile list to those in use and fetches the DNS settings
 * - any other: stores the DNS servers and fetches the NTP client settings
 */
public final class DnsProfileFilterHandler implements ApiCallback {

    /** Which data was received */
    public final byte kind;

    public final RouterSettingsActivity activity;
    public final boolean refreshDns;

    public DnsProfileFilterHandler(RouterSettingsActivity activity, boolean refreshDns, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.refreshDns = refreshDns;
    }

    @Override
    public final void onResponse(List profileList) {
        byte type = this.kind;
        boolean refreshDns = this.refreshDns;
        RouterSettingsActivity activity = this.activity;

        switch (type) {
            case 0:
                // Profile list result: keeps only those named in a "profile" of hotspotServers
                ArrayList profiles = activity.profiles;
                // The set contains the profile names in use according to hotspotServers; entries
                // without a profile add null.
                Set profileNames = new LinkedHashSet();
                for (Object monitorObj : activity.hotspotServers) {
                    profileNames.add((String) ((Map) monitorObj).get("profile"));
                }
                // The list is cleared in place, so anything holding activity.profiles sees the
                // filtered result.
                profiles.clear();
                for (Object rawEntry : profileList) {
                    Map entry = (Map) rawEntry;
                    // Profiles are kept in the order the router returned them, and only if their
                    // name appears in hotspotServers.
                    if (profileNames.contains(entry.get("name"))) {
                        profiles.add(entry);
                    }
                }
                Map dnsArgs = RouterSettingsActivity.mapOf();
                activity.getAndBusy("/ip/dns/print", dnsArgs,
                        new DnsProfileFilterHandler(activity, refreshDns, (byte) 1));
                break;
            default:
                // /ip/dns/print result: stores the DNS servers and goes on to fetch the NTP client settings
                // If there is no row or no servers value, an empty string is stored.
                activity.dnsServersValue = !profileList.isEmpty() && ((Map) profileList.get(0)).get("servers") != null
                        ? (String) ((Map) profileList.get(0)).get("servers") : "";
                RouterConnection connection = activity.connection;
                // refreshDns is carried into the following step with kind 4, and the chain
                // continues from NTP in RouterSetupStepHandler.
                SystemResourceCheck update = new SystemResourceCheck(activity, refreshDns, (byte) 4);
                Map ntpArgs = RouterSettingsActivity.mapOf();
                connection.activity.getAndBusy("/system/ntp/client/print", ntpArgs,
                        new RouterSetupStepHandler(connection, update, (byte) 0));
                break;
        }
    }
}
