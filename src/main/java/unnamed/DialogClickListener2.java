package unnamed;

import android.content.Intent;
import android.view.View;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.GenerateVoucherActivity;
import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.ProfileListActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.Map;

/**
 * One click listener shared by several buttons. kind picks the action and decides how host, dialog
 * and profile are cast.
 */
public final class DialogClickListener2 implements android.view.View.OnClickListener
{

    public final Object host;
    public final Object dialog;
    public final Object profile;
    /**
     * 0 to 3 are actions on a ConfigEntry from a ProfileListActivity action sheet. Any other value
     * deletes a DeviceListAdapter row, with a Map as dialog and a String as profile. Arguments
     * that do not match kind throw ClassCastException.
     */
    public final byte kind;

    public DialogClickListener2(Object host, Object dialog, Object profile, byte kind)
    {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
        this.profile = profile;
    }

@Override
    public final void onClick(View view) {
        // Cases 0 to 3 dismiss the action sheet before opening the next screen or dialog.
        switch (kind) {
            case 0: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ActionSheetDialog dialog1 = (ActionSheetDialog) dialog;
                ConfigEntry row = (ConfigEntry) profile;
                dialog1.dismiss();
                Intent intent = new Intent(activity, GenerateVoucherActivity.class);
                // The uptime tag is stripped before the name is passed as a plan. The edit case
                // passes the name unchanged.
                intent.putExtra("PLAN", DateParser.removeUptimeTag(row.secondary));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                ProfileListActivity activity2 = (ProfileListActivity) host;
                ActionSheetDialog dialog2 = (ActionSheetDialog) dialog;
                ConfigEntry row2 = (ConfigEntry) profile;
                dialog2.dismiss();
                Intent intent2 = new Intent(activity2, UserListActivity.class);
                intent2.putExtra("FILTER_PLAN", DateParser.removeUptimeTag(row2.secondary));
                activity2.startActivity(intent2);
                break;
            }
            case 2: {
                ProfileListActivity activity3 = (ProfileListActivity) host;
                ActionSheetDialog dialog3 = (ActionSheetDialog) dialog;
                ConfigEntry row3 = (ConfigEntry) profile;
                dialog3.dismiss();
                Intent intent3 = new Intent(activity3, CreatePlanActivity.class);
                intent3.putExtra("EDIT_PROFILE_ID", row3.primary);
                intent3.putExtra("EDIT_PROFILE_NAME", row3.secondary);
                intent3.putExtra("EDIT_PROFILE_SHARED", row3.tertiary);
                intent3.putExtra("EDIT_PROFILE_RATE", row3.quaternary);
                activity3.startActivity(intent3);
                break;
            }
            case 3: {
                ProfileListActivity activity4 = (ProfileListActivity) host;
                ActionSheetDialog dialog4 = (ActionSheetDialog) dialog;
                ConfigEntry profile1 = (ConfigEntry) profile;
                dialog4.dismiss();
                AlertDialogBuilder builder4 = new AlertDialogBuilder(activity4);
                builder4.setTitle(R.string.delete_plan_title);
                builder4.params.message =
                        activity4.getString(R.string.delete_plan_message, DateParser.removeUptimeTag(profile1.secondary));
                // Deletion runs only from the positive button, through a handler of kind 8 that
                // gets the activity and the entry.
                builder4.setPositiveButton(R.string.action_delete, new ForgetRouterAction(activity4, profile1, (byte) 8));
                builder4.setNegativeButton(android.R.string.cancel, null);
                builder4.show();
                break;
            }
            default: {
                DeviceListAdapter adapter = (DeviceListAdapter) host;
                Map map = (Map) dialog;
                String macValue = (String) profile;
                // The adapter's host must be a HotspotListActivity, or the cast throws.
                HotspotListActivity hotspotActivity = (HotspotListActivity) adapter.host;
                AlertDialogBuilder builder5 = new AlertDialogBuilder(hotspotActivity);
                builder5.setTitle(R.string.action_delete);
                builder5.params.message =
                        hotspotActivity.getString(R.string.confirm_delete_user, macValue);
                // The handler receives the row map. The MAC string appears only in the message.
                builder5.setPositiveButton(R.string.action_delete, new ForgetRouterAction(hotspotActivity, map, (byte) 2));
                builder5.setNegativeButton(android.R.string.cancel, null);
                builder5.show();
            }
        }
    }
}
