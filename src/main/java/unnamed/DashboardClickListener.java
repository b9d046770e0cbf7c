/*
 * Handles the dashboard's buttons with one listener per button, picking the action by kind. Most
 * kinds start another screen. Kind 5 reconnects: it queues a disconnect on MikrotikManager's
 * executor and then has the activity fetch the router identity again. Any kind outside 0-7 takes
 * the default branch, which disconnects and restarts the app at MainActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrerel.tik.ActiveUsersActivity;
import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.MainActivity;
import com.elrerel.tik.PrintBatchesActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.ReportActivity;
import com.elrerel.tik.RouterSettingsActivity;
import com.elrerel.tik.UserListActivity;

/**
 * The dashboard's buttons: 0-4, 6 and 7 open the other screens, 5 reconnects, 8 disconnects and
 * goes back to the login screen.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final byte kind;

    public DashboardClickListener(DashboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DashboardActivity a = activity;
        MikrotikManager manager = MikrotikManager.getInstance();
        switch (kind) {
            case 0: a.startActivity(new Intent(a, GenerateVoucherActivity.class)); break;
            case 1: a.startActivity(new Intent(a, UserListActivity.class)); break;
            case 2: a.startActivity(new Intent(a, ActiveUsersActivity.class)); break;
            case 3: a.startActivity(new Intent(a, ProfileListActivity.class)); break;
            case 4: a.startActivity(new Intent(a, PrintBatchesActivity.class)); break;
            case 5:
                // The old socket is dropped first, so the refresh below opens a fresh connection.
                manager.executor.execute(new DisconnectRunnable(manager, (byte) 13));
                a.setOfflineBannerVisible(false);
                // identityRequested is reset before fetchIdentity is called, so the fetch starts
                // from a not-yet-requested state.
                a.identityRequested = false;
                a.fetchIdentity();
                break;
            case 6: a.startActivity(new Intent(a, ReportActivity.class)); break;
            case 7: a.startActivity(new Intent(a, RouterSettingsActivity.class)); break;
            default:
                // The disconnect is only queued on the executor; the login screen is started
                // without waiting for it to finish.
                manager.executor.execute(new DisconnectRunnable(manager, (byte) 13));
                Intent intent = new Intent(a, MainActivity.class);
                // NEW_TASK with CLEAR_TASK wipes the existing back stack, so Back from the login
                // screen cannot return to the dashboard or any screen opened from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                a.startActivity(intent);
                break;
        }
    }
}
