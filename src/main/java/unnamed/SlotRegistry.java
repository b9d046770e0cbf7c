package unnamed;

import android.widget.Toast;

import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Router replies of the plan and voucher screens, picked by kind:
 *   0  plan saved (host CreatePlanActivity, first DialogBuilder2, second the display name)
 *   4  voucher users added one by one (host GenerateVoucherActivity, first the created users,
 *      second the Runnable to run when all are added, third the add requests)
 *   8  plan delete (4-argument constructor): find the plan's users, remove them, then the profile
 *   9  plan delete, second step: the users are gone, remove the profile
 *   10 plan delete, last step: the profile is gone
 *   12 user edited (host UserListActivity, first the HotspotUser, second the new name, third the
 *      new password)
 */
public final class SlotRegistry implements ActiveUsersCallback, ProgressListener {
    public final byte kind;
    public final Object host;
    public final Object first;
    public final Object second;
    public final Object third;
    // Library role (SlotEntry, unreferenced): the registered entries and their manager.
    public final java.util.LinkedHashSet entries = new java.util.LinkedHashSet();
    public Object manager;

    public SlotRegistry(Object host, Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.host = host;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Starts a plan delete: first is the plan's ConfigEntry, second the profile id, third the
     * dialog to dismiss.
     */
    public SlotRegistry(ProfileListActivity host, ConfigEntry entry, String profileId, DialogBuilder2 dialog) {
        this(host, entry, profileId, dialog, (byte) 8);
    }

    @Override
    public final void onSuccess(List rows) {
        switch (kind) {
            case 0:
                new DispatchTask(this, first, second, (byte) 0).run();
                return;
            case 8: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ConfigEntry entry = (ConfigEntry) first;
                ArrayList<String> ids = new ArrayList<>();
                if (rows != null) {
                    for (Map<String, String> row : (List<Map<String, String>>) rows) {
                        // Only users on this plan (entry.secondary) that have an id are removed;
                        // all other rows are ignored.
                        if (entry.secondary.equals(row.get("profile")) && row.get(".id") != null) {
                            ids.add(row.get(".id"));
                        }
                    }
                }
                // With no users on the plan, step 9 is skipped and the profile is removed at once.
                if (ids.isEmpty()) {
                    removeProfile(activity);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                // One request removes every user; the ids are joined with commas into a single .id
                // value, e.g. a and b become "a,b".
                params.put(".id", String.join(",", ids));
                MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/remove", params,
                        new SlotRegistry(activity, entry, second, third, (byte) 9));
                return;
            }
            case 9:
                removeProfile((ProfileListActivity) host);
                return;
            case 10: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ((DialogBuilder2) third).dismiss();
                Toast.makeText(activity, R.string.plan_deleted, Toast.LENGTH_SHORT).show();
                activity.reloadData();
                return;
            }
            case 12: {
                UserListActivity activity = (UserListActivity) host;
                // Works on a new HotspotUser built from first, so first itself is not changed
                // here.
                HotspotUser copy = new HotspotUser((HotspotUser) first);
                copy.name = (String) second;
                // A null or empty new password keeps the old one.
                if (third != null && !((String) third).isEmpty()) {
                    copy.password = (String) third;
                }
                activity.replaceUser(copy);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Removes the profile whose id is second; its reply comes back as kind 10.
     */
    public final void removeProfile(ProfileListActivity activity) {
        Map<String, String> params = new HashMap<>();
        params.put(".id", (String) second);
        MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/profile/remove", params,
                new SlotRegistry(activity, first, second, third, (byte) 10));
    }

    @Override
    public final void onError(Exception e) {
        // host is cast to BaseActivity, so the host of every kind must extend it.
        BaseActivity activity = (BaseActivity) host;
        switch (kind) {
            case 0:
                ((DialogBuilder2) first).dismiss();
                break;
            case 8:
            case 9:
            case 10:
                ((DialogBuilder2) third).dismiss();
                break;
            default:
                break;
        }
        // Every kind shows the error, whether or not it had a dialog to dismiss.
        Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_LONG).show();
    }

    // Kind 4: the add requests report through ProgressListener.
    @Override
    public final void onStart() {
        // Dismisses the progress, saves the created users to history, then runs second.
        GenerateVoucherActivity activity = (GenerateVoucherActivity) host;
        activity.dismissProgress();
        activity.saveVoucherHistory((ArrayList) first);
        ((Runnable) second).run();
    }

    @Override
    public final void onProgress(int done, int total) {
        GenerateVoucherActivity activity = (GenerateVoucherActivity) host;
        if (activity.progressDialog != null) {
            // Shows the item in progress counting from 1, capped at total: with total 5, done 3
            // shows 4, done 5 shows 5.
            activity.progressDialog.setMessage(activity.getString(R.string.creating_progress, Math.min(done + 1, total), total));
        }
    }

    @Override
    public final void onError(int index, Exception e) {
        // Any failed add ends the progress display; index is not shown to the user.
        GenerateVoucherActivity activity = (GenerateVoucherActivity) host;
        activity.dismissProgress();
        Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_LONG).show();
    }
}
