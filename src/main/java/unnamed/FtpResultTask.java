package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.function.Consumer;

/**
 * Outcome of an FTP transfer, on the UI thread: FTP is turned off again if it was off before, the
 * progress closes, then the error or the result is shown.
 */
public final class FtpResultTask implements Runnable {
    public final RouterConnection connection;
    public final boolean wasDisabled;
    public final String ftpServiceId;
    public final BackupCallbacks progress;
    public final String error;
    public final Consumer consumer;
    public final String result;

    public FtpResultTask(RouterConnection connection, boolean wasDisabled, String ftpServiceId, BackupCallbacks progress, String error, Consumer consumer, String result) {
        this.connection = connection;
        this.wasDisabled = wasDisabled;
        this.ftpServiceId = ftpServiceId;
        this.progress = progress;
        this.error = error;
        this.consumer = consumer;
        this.result = result;
    }

    @Override
    public void run() {
        // Restores the earlier disabled state first. The null callback means the reply is not
        // awaited and its failure is not reported.
        if (wasDisabled) {
            connection.router.sendCommandWithParams("/ip/service/set", RouterSettingsActivity.params(".id", ftpServiceId, "disabled", "yes"), null);
        }
        // The progress closes on both paths, before any alert or result.
        progress.dismiss();
        // A non-null error wins; otherwise the result goes to the consumer even if it is null.
        if (error != null) {
            connection.showAlert(connection.activity.getString(R.string.error_action, error), R.string.backup_phone);
        } else {
            consumer.accept(result);
        }
    }
}
