/*
 * Runs the action behind a dashboard alert, chosen by kind. Kind 0 shows a confirm dialog whose
 * Continue button hands activity.pendingDeletions to ForgetRouterAction, while Cancel only closes
 * it. Any other kind starts LicenseActivity.
 */
package unnamed;

import android.content.Intent;

import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.LicenseActivity;
import com.elrerel.tik.R;

/**
 * Actions of two dashboard alerts: kind 0 asks before fixing the schedulers in pendingDeletions,
 * kind 1 opens the licence screen.
 */
public final class DashboardAlertAction implements Runnable {
    public final DashboardActivity activity;
    public final byte kind;

    public DashboardAlertAction(DashboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.params.message = activity.getString(R.string.dash_alert_deleter);
            // The activity's pendingDeletions reference is passed when the dialog is built, not
            // when Continue is tapped.
            builder.setPositiveButton(R.string.action_continue, new ForgetRouterAction(activity, activity.pendingDeletions, (byte) 0));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        } else {
            activity.startActivity(new Intent(activity, LicenseActivity.class));
        }
    }
}
