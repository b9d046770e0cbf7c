/*
 * Writes a new Wi-Fi password to the router, choosing the command by whether the connection
 * reports the wifi-package interfaces or the older wireless package. An empty password turns the
 * target into an open network. Each path sends one set command and reports through a
 * RouterSettingsResultHandler of kind 5.
 */
package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.LinkedHashSet;
import java.util.Map;

/**
 * The confirmed new Wi-Fi password (empty = open network). The wifi packages keep it on the
 * interfaces; the old wireless package keeps it in the security profiles they use.
 */
public final class NameValidatedAction implements Runnable {
    public final RouterConnection connection;
    public final String password;
    public final byte mode;

    public NameValidatedAction(RouterConnection connection, String password, byte mode) {
        this.connection = connection;
        this.password = password;
        this.mode = mode;
    }

    @Override
    public void run() {
        boolean open = password.isEmpty();
        if (connection.isWireless()) {
            // All interfaces in idList get the password in one command; when open, the
            // authentication types are emptied as well.
            connection.activity.runCommand(connection.wifiPath + "/set", RouterSettingsActivity.params(".id", connection.idList(),
                    "security.authentication-types", open ? "" : "wpa2-psk,wpa3-psk", "security.passphrase", password),
                    new RouterSettingsResultHandler(connection, (byte) 5));
            return;
        }
        // A LinkedHashSet keeps each profile once, in first-seen order, since several interfaces
        // can share one; interfaces without a profile are skipped.
        LinkedHashSet<String> profiles = new LinkedHashSet<>();
        for (Object o : connection.wifiList) {
            Object profile = ((Map) o).get("security-profile");
            if (profile != null) profiles.add((String) profile);
        }
        // The comma-joined ids let one command update every profile in use; when open, mode is
        // none and no authentication type is set.
        connection.activity.runCommand("/interface/wireless/security-profiles/set", RouterSettingsActivity.params(".id", String.join(",", profiles),
                "mode", open ? "none" : "dynamic-keys", "authentication-types", open ? "" : "wpa2-psk", "wpa2-pre-shared-key", password),
                new RouterSettingsResultHandler(connection, (byte) 5));
    }
}
