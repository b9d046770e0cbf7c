package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.function.Consumer;

/**
 * type 0 sets the router identity name. Any other type sets the DNS servers.
 */
public final class SettingsConsumer implements Consumer {
    public final byte type;
    public final RouterSettingsActivity activity;

    public SettingsConsumer(RouterSettingsActivity routerSettingsActivity, byte b) {
        this.type = b;
        this.activity = routerSettingsActivity;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                RouterSettingsActivity routerSettingsActivity = this.activity;
                String str = (String) obj;
                String[] strArr = RouterSettingsActivity.idleValues;
                // An empty name is ignored, so the router identity is never set to blank.
                if (str.isEmpty()) {
                    return;
                } else {
                    routerSettingsActivity.postAndBusy("/system/identity/set", RouterSettingsActivity.mapOf("name", str), new RouterClockCallback(routerSettingsActivity, (byte) 5));
                    return;
                }
            default:
                RouterSettingsActivity routerSettingsActivity2 = this.activity;
                String replace = ((String) obj).replace(" ", "").replace(";", ",");
                String[] strArr2 = RouterSettingsActivity.idleValues;
                if (replace.isEmpty()) {
                    return;
                } else {
                    // Turning on remote requests lets clients use the router itself as their DNS
                    // server.
                    routerSettingsActivity2.postAndBusy("/ip/dns/set", RouterSettingsActivity.mapOf("servers", replace, "allow-remote-requests", "yes"), new RouterClockCallback(routerSettingsActivity2, (byte) 6));
                    return;
                }
        }
    }
}
