/*
 * Dialog button handler whose action byte picks one of two router requests made with the settings
 * holder's activity; the button index is ignored. Action 0 shows a progress dialog with the
 * remote_working message and asks /system/resource/print for only version, architecture and board
 * name, passing the dialog, activity and callback to RouterVersionCheckCallback. Any other action
 * sends /ip/cloud/set with back-to-home-vpn disabled and hands the reply to BackupUploader.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

public final class RouterSettingsClickListener implements DialogInterface.OnClickListener {
    public final byte action;
    public final RouterConnection settingsHolder;
    public final ActionCallback callback;

    public RouterSettingsClickListener(RouterConnection connection, ActionCallback actionCallback, byte action) {
        this.action = action;
        this.settingsHolder = connection;
        this.callback = actionCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            default:
                ActionCallback actionCallback = this.callback;
                RouterSettingsActivity routerSettingsActivity = this.settingsHolder.activity;
                RouterApi.call("/ip/cloud/set", RouterApi.params("back-to-home-vpn", "disabled"), new BackupUploader(routerSettingsActivity, actionCallback, (byte) 3));
                return;
            case 0:
                actionCallback = this.callback;
                RouterSettingsActivity checkingActivity = this.settingsHolder.activity;
                // The dialog is shown before the request starts and is passed to the result
                // callback.
                DialogBuilder2 progress = new DialogBuilder2(checkingActivity);
                progress.setMessage(checkingActivity.getString(R.string.remote_working));
                progress.show();
                RouterApi.call("/system/resource/print", RouterApi.params(".proplist", "version,architecture-name,board-name"), new RouterVersionCheckCallback(progress, checkingActivity, actionCallback, (byte) 0));
                return;
        }
    }
}
