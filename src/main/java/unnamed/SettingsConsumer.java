/*
 * Handles a value typed into a router settings dialog and sends it through the activity. Type 0
 * sets the system identity name, and any other type sets the DNS servers. Empty input is dropped
 * without sending a request. Each post passes a RouterClockCallback with its own code.
 */
package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.function.Consumer;

public final class SettingsConsumer implements Consumer {
    public final byte type;
    public final RouterSettingsActivity activity;

    public SettingsConsumer(RouterSettingsActivity settingsActivity, byte type) {
        this.type = type;
        this.activity = settingsActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                RouterSettingsActivity settingsActivity = this.activity;
                String name = (String) value;
                if (name.isEmpty()) {
                    return;
                } else {
                    settingsActivity.postAndBusy("/system/identity/set", RouterSettingsActivity.mapOf("name", name), new RouterClockCallback(settingsActivity, (byte) 5));
                    return;
                }
            default:
                RouterSettingsActivity dnsActivity = this.activity;
                // Spaces are removed and semicolons become commas, so "a; b" is sent as "a,b".
                String servers = ((String) value).replace(" ", "").replace(";", ",");
                if (servers.isEmpty()) {
                    return;
                } else {
                    // Remote requests are always turned on together with the new servers.
                    dnsActivity.postAndBusy("/ip/dns/set", RouterSettingsActivity.mapOf("servers", servers, "allow-remote-requests", "yes"), new RouterClockCallback(dnsActivity, (byte) 6));
                    return;
                }
        }
    }
}
