/*
 * Renames the logged-in router user from the dialog's trimmed input: it shows a saving dialog,
 * requests /user/print, and passes the current name, the new one, the manager, the progress dialog
 * and the follow-up callback to AccountLookupCallback.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.elrerel.tik.R;

/**
 * Save of the router user name dialog: renames the logged-in router user.
 */
public final class UsernameSaveListener implements DialogInterface.OnClickListener {
    public final TextView input;
    public final BaseActivity activity;
    public final Runnable callback;
    public final byte mode;

    public UsernameSaveListener(TextView input, android.content.Context activity, Runnable callback, byte mode) {
        this.input = input;
        // The context must be a BaseActivity, or the constructor throws ClassCastException.
        this.activity = (BaseActivity) activity;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MikrotikManager mgr = MikrotikManager.getInstance();
        String name = input.getText().toString().trim();
        // An empty or unchanged name sends nothing.
        if (name.isEmpty() || name.equals(mgr.username)) return;
        // The progress dialog is handed to the lookup callback rather than being closed here.
        DialogBuilder2 progress = new DialogBuilder2(activity);
        progress.setMessage(activity.getString(R.string.saving));
        progress.show();
        mgr.sendCommand("/user/print", new AccountLookupCallback(mgr.username, activity, "name", name, mgr, progress, callback));
    }
}
