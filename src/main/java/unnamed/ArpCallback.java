package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.List;
import java.util.Map;

/**
 * ARP reply for the owner's phone: its MAC gets (or keeps) an accept rule ahead of the
 * "hotspot closed" drops, so closing the hotspot does not cut the phone off.
 */
public final class ArpCallback implements ApiCallback {
    public final RouterConnection connection;
    public final Runnable cont;
    public final String address;

    public ArpCallback(RouterConnection connection, Runnable cont, String address) {
        this.connection = connection;
        this.cont = cont;
        this.address = address;
    }

    @Override
    public void onResult(List result) {
        String mac = null;
        for (Object o : result) {
            Map row = (Map) o;
            // Every row is checked, so when several rows share the address the last row's MAC
            // wins.
            if (address.equals(row.get("address"))) mac = (String) row.get("mac-address");
        }
        // If the phone is not in the ARP table, no rule is touched and the flow goes on.
        if (mac == null) {
            cont.run();
            return;
        }
        String id = connection.ownerPhoneRuleId;
        // A known rule id is pointed at the current MAC, so no second rule is added.
        if (id != null) {
            connection.activity.runCommand("/ip/firewall/raw/set", RouterSettingsActivity.params(".id", id, "src-mac-address", mac), new DispatchListener(cont, (byte) 8));
        } else {
            // place-before 0 puts the new accept rule at the top of the raw prerouting rules,
            // ahead of the drops.
            connection.activity.runCommand("/ip/firewall/raw/add", RouterSettingsActivity.params("chain", "prerouting", "src-mac-address", mac, "action", "accept",
                    "comment", "SpaceTik: owner phone", "place-before", "0"), new DispatchListener(cont, (byte) 8));
        }
    }
}
