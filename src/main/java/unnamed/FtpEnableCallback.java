package unnamed;

import com.elrerel.tik.R;

import java.util.List;

/**
 * Reply to turning the router's FTP service on: the transfer starts, or the progress closes with
 * the error.
 */
public final class FtpEnableCallback implements ActiveUsersCallback {
    public final RouterConnection connection;
    public final FtpTask task;
    public final DialogBuilder2 progress;

    public FtpEnableCallback(RouterConnection connection, FtpTask task, DialogBuilder2 progress) {
        this.connection = connection;
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void onSuccess(List result) {
        // The reply rows are not read. Success alone starts the transfer.
        task.run();
    }

    @Override
    public void onError(Exception e) {
        // The progress is closed before the alert so it does not stay over it. The transfer never
        // starts.
        progress.dismiss();
        connection.showAlert(connection.activity.getString(R.string.error_action, e.getMessage()), R.string.backup_phone);
    }
}
