/*
 * Each success here starts the next queued change, passing the same list and progress dialog on,
 * so one dialog spans the whole run. An error closes the dialog and skips the rest of the queue.
 */
package unnamed;

import android.widget.Toast;

import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to one queued Internet change: the next one runs, or on error the queue stops and the
 * status is read again.
 */
public final class ActionStepCallback implements ActiveUsersCallback {
    public final InternetActivity activity;
    public final ArrayList actions;
    public final int index;
    public final ProgressDialogCallback progress;

    public ActionStepCallback(InternetActivity activity, ArrayList actions, int index, ProgressDialogCallback progress) {
        this.activity = activity;
        this.actions = actions;
        this.index = index;
        this.progress = progress;
    }

    @Override
    public void onSuccess(List result) {
        // index + 1 can equal the list size; ending the queue there is left to
        // runActionsSequentially.
        activity.runActionsSequentially(actions, index + 1, progress);
    }

    @Override
    public void onError(Exception e) {
        progress.dismiss();
        // Once the activity is going away, only the dialog is closed, and the toast and refresh
        // are skipped.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_LONG).show();
        activity.refreshStatus(true);
    }
}
