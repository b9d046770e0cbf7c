package unnamed;

import android.widget.Toast;

import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;

import android.content.Context;

import java.util.List;

/**
 * The progress dialog, and in its (owner, target, kind) form a router callback that owns no
 * dialog.
 */
public class ProgressDialogCallback extends BackupCallbacks implements ActiveUsersCallback {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public ProgressDialogCallback(Context context) {
        super(context);
        this.owner = null;
        this.target = null;
        this.kind = 0;
    }

    /**
     * Owner and target are read only for kind 22. For any other kind both replies do nothing.
     */
    public ProgressDialogCallback(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(List rows) {
        if (kind == 22) {
            // Internet screen: one status query answered; its handler stores it and asks the next.
            InternetActivity activity = (InternetActivity) owner;
            // A null reply reaches the handler as an empty list. Replies after the screen closes
            // are dropped.
            if (!activity.isFinishing() && !activity.isDestroyed()) ((RouterResponseHandler) target).handleResponse(rows == null ? new ArrayList() : rows);
        }
    }

    @Override
    public void onError(Exception e) {
        if (kind == 22) {
            InternetActivity activity = (InternetActivity) owner;
            // An error that arrives after the screen is finishing or destroyed is ignored.
            if (activity.isFinishing() || activity.isDestroyed()) return;
            // INVISIBLE hides the spinner but keeps its space in the layout.
            activity.progressView.setVisibility(android.view.View.INVISIBLE);
            Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }
}
