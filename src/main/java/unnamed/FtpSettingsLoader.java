/*
 * Handles the router's service list by finding the entry named ftp and building an FtpTask from
 * that service's id, port and disabled state. When there is no such entry, it shows an error
 * instead. A running service lets the task start at once. A disabled one is first enabled through
 * /ip/service/set, and FtpEnableCallback receives the reply together with the task.
 */
package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class FtpSettingsLoader implements ApiCallback {
    public final RouterConnection connection;
    public final DialogBuilder2 progress;
    public final ResponseParser parser;
    public final Consumer onResult;

    public FtpSettingsLoader(RouterConnection connection, DialogBuilder2 progress, ResponseParser parser, Consumer onResult) {
        this.connection = connection;
        this.progress = progress;
        this.parser = parser;
        this.onResult = onResult;
    }

    @Override
    public final void onResponse(List rows) {
        RouterConnection connection = this.connection;
        RouterSettingsActivity activity = connection.activity;
        activity.showBusy(false);
        Map<String, String> ftpEntry = null;
        List<Map<String, String>> services = (List<Map<String, String>>) rows;
        // If several entries are named ftp, the last one wins.
        for (Map<String, String> entry : services) {
            if ("ftp".equals(entry.get("name"))) {
                ftpEntry = entry;
            }
        }
        DialogBuilder2 dialog = progress;
        // An entry with no .id is handled the same as a missing ftp service.
        if (ftpEntry == null || ftpEntry.get(".id") == null) {
            dialog.onFtpMissing();
            connection.showError(activity.getString(R.string.backup_no_ftp, new Object[0]), R.string.backup_phone);
            return;
        }
        String id = ftpEntry.get(".id");
        // Only the exact string "true" counts as disabled; any other value, or none, means
        // enabled.
        boolean disabled = "true".equals(ftpEntry.get("disabled"));
        int port = 21;
        // Port stays 21 when the value is absent or not a number, since parseInt throws
        // NumberFormatException on null or bad text.
        try {
            port = Integer.parseInt(ftpEntry.get("port"));
        } catch (RuntimeException ignored) {}
        FtpTask task = new FtpTask(connection, port, parser, disabled, id, dialog, onResult, (byte) 0);
        if (!disabled) {
            task.run();
        } else {
            // The FTP service is enabled on the router before continuing
            MikrotikManager api = connection.router;
            String path = "/ip/service/set";
            Map params = RouterSettingsActivity.mapOf(".id", id, "disabled", "no");
            api.sendCommandWithParams(path, params, new FtpEnableCallback(connection, task, dialog));
        }
    }
}
