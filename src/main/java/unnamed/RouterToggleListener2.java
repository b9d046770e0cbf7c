/*
 * Reacts to a router-settings switch, with the mode byte choosing which setting it changes. Every
 * mode does nothing while the connection's updating flag is set, so toggles made during that time
 * are ignored. Mode 0 writes the NTP client state directly, and modes 1 and 2 pass a
 * SettingsUpdateTask to applyChange. Any other mode builds a task with the inverted state and,
 * when switching off, queries active users before handing the task on.
 */
package unnamed;

import android.widget.CompoundButton;

import com.elrerel.tik.RouterSettingsActivity;

import java.util.HashMap;

public class RouterToggleListener2 implements CompoundButton.OnCheckedChangeListener {
    public final byte mode;
    public final RouterConnection connection;

    public RouterToggleListener2(RouterConnection routerConnection, byte mode) {
        this.mode = mode;
        this.connection = routerConnection;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        byte mode = this.mode;
        RouterConnection routerConnection = this.connection;
        switch (mode) {
            case 0:
                if (!routerConnection.updating) {
                    HashMap map = RouterSettingsActivity.mapOf("enabled", isChecked ? "yes" : "no");
                    if (isChecked) {
                        // Enabling also sets two NTP servers. The key used is servers only when
                        // settings has neither server-dns-names nor primary-ntp; otherwise it is
                        // server-dns-names.
                        map.put(!routerConnection.settings.containsKey("server-dns-names") && !routerConnection.settings.containsKey("primary-ntp") ? "servers" : "server-dns-names", "time.google.com,time.cloudflare.com");
                    }
                    routerConnection.host.update("/system/ntp/client/set", map, new RouterSettingsResultHandler(routerConnection, (byte) 2));
                    return;
                }
                return;
            case 1:
                if (!routerConnection.updating) {
                    routerConnection.applyChange(new SettingsUpdateTask(routerConnection, isChecked, (byte) 0));
                    return;
                }
                return;
            case 2:
                if (!routerConnection.updating) {
                    routerConnection.applyChange(new SettingsUpdateTask(routerConnection, isChecked, (byte) 1));
                    return;
                }
                return;
            default:
                if (!routerConnection.updating) {
                    // The task receives the inverted flag, so turning the switch off passes true.
                    SettingsUpdateTask task = new SettingsUpdateTask(routerConnection, !isChecked, (byte) 2);
                    // Turning the switch off first queries /user/active/print and hands the task
                    // to BackupUploader mode 6 together with that result. Turning it on runs the
                    // task at once.
                    if (!isChecked) {
                        routerConnection.host.query("/user/active/print", RouterSettingsActivity.mapOf(), new BackupUploader(routerConnection, task, (byte) 6));
                        return;
                    } else {
                        task.run();
                        return;
                    }
                }
                return;
        }
    }
}
