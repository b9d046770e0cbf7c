/*
 * Runs one step of clearing the opening hours, chosen by mode: mode 2 removes the schedulers and
 * hands removeSchedules a mode-3 task; any other mode switches off the firewall raw rules of the
 * closed interfaces.
 */
package unnamed;

import android.text.TextUtils;

import com.elrerel.tik.RouterSettingsActivity;

/**
 * "No hours": removes the open/close schedulers, then switches the "hotspot closed" rules off.
 */
public final class ConnectionTask implements Runnable {
    public final RouterConnection connection;
    public final byte mode;

    public ConnectionTask(RouterConnection connection, byte mode) {
        this.connection = connection;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 2) {
            connection.removeSchedules(new ConnectionTask(connection, (byte) 3));
        } else if (connection.closedInterfaces.isEmpty()) {
            connection.activity.loadSettings();
        } else {
            connection.activity.runCommand("/ip/firewall/raw/set", RouterSettingsActivity.params(".id", TextUtils.join(",", connection.closedInterfaces), "disabled", "yes"), new RouterSettingsResultHandler(connection, (byte) 8));
        }
    }
}
