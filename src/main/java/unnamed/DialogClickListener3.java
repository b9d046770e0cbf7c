/*
 * One dialog click handler serves several dialogs. The byte type picks the action and decides what
 * the stored target is cast to. Type 0 stores and applies a night mode from the clicked item. Type
 * 1 picks a port for InternetActivity, type 2 runs a Runnable, type 3 restores the portal page,
 * and type 4 leaves quick setup for the dashboard. Any other type runs a BackgroundTask. A target
 * that does not match its type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.elrerel.tik.DashboardActivity;
import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.QuickSetupActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final Object target;
    public final byte type;

    public DialogClickListener3(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode;
        byte type = this.type;
        Object owner = this.target;
        switch (type) {
            case 0: {
                BaseActivity activity = (BaseActivity) owner;
                dialog.dismiss();
                // which is the clicked item index. Index 1 gives mode 1 (night off), 2 gives mode
                // 2 (night on), and any other index, such as 0, gives -1 (follow the system).
                if (which != 1) {
                    mode = which == 2 ? 2 : -1;
                } else {
                    mode = 1;
                }
                // The choice is saved before it is applied, so it survives restarts. apply()
                // writes in the background.
                activity.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).edit().putInt("night_mode", mode).apply();
                AppCompatDelegate.setDefaultNightMode(mode);
                return;
            }
            case 1: {
                InternetActivity activity = (InternetActivity) owner;
                // The chooser carries the clicked index along with the activity.
                PortChoiceAction chooser = new PortChoiceAction(activity, which);
                ArrayList entries = activity.extraEntries;
                String pendingInterface = activity.pendingInterface;
                // If the activity's pending interface is still among the entries, it is chosen
                // directly and no list is shown.
                if (pendingInterface != null && entries.contains(pendingInterface)) {
                    chooser.accept(activity.pendingInterface);
                    return;
                } else if (entries.isEmpty()) {
                    // With no entries, the user only gets a toast and nothing is chosen.
                    Toast.makeText(activity, R.string.internet_no_port, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // Otherwise a list of the port names is shown, and the tapped name reaches the
                    // chooser through ForgetRouterAction type 4.
                    String[] ports = (String[]) entries.toArray(new String[0]);
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle(R.string.internet_port);
                    builder.setItems(ports, new ForgetRouterAction(chooser, ports, (byte) 4));
                    builder.show();
                    return;
                }
            }
            case 2:
                ((Runnable) owner).run();
                return;
            case 3: {
                PortalActivity activity = (PortalActivity) owner;
                activity.restoreHtml(0);
                return;
            }
            case 4: {
                QuickSetupActivity activity = (QuickSetupActivity) owner;
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                // Finishing removes quick setup from the back stack, so pressing back from the
                // dashboard does not return to it.
                activity.finish();
                return;
            }
            default: {
                BackgroundTask task = (BackgroundTask) owner;
                task.run();
                return;
            }
        }
    }
}
