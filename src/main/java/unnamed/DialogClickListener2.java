/*
 * Handles clicks for several dialog actions, where the kind byte decides how the three stored
 * objects are cast. Kinds 0 to 3 act on a plan row from the profile list's action sheet: each
 * dismisses the sheet and then opens voucher generation, the filtered user list, the plan editor,
 * or a delete confirmation. Any other kind treats the objects as a device list adapter, a map and
 * a MAC string, and asks for confirmation before deleting through the hotspot list screen.
 */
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

public final class DialogClickListener2 implements android.view.View.OnClickListener
{

    public final Object host;
    public final Object dialog;
    public final Object profile;
    /**
     * Selects the branch in onClick; what host, dialog and profile must be depends on it, and a
     * mismatched pairing fails with a ClassCastException.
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
        switch (kind) {
            case 0: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ActionSheetDialog sheet = (ActionSheetDialog) dialog;
                ConfigEntry row = (ConfigEntry) profile;
                // In every plan branch the sheet is dismissed before the next screen or dialog is
                // started.
                sheet.dismiss();
                Intent intent = new Intent(activity, GenerateVoucherActivity.class);
                intent.putExtra("PLAN", DateParser.removeUptimeTag(row.secondary));
                activity.startActivity(intent);
                break;
            }
            case 1: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ActionSheetDialog sheet = (ActionSheetDialog) dialog;
                ConfigEntry row = (ConfigEntry) profile;
                sheet.dismiss();
                Intent intent = new Intent(activity, UserListActivity.class);
                intent.putExtra("FILTER_PLAN", DateParser.removeUptimeTag(row.secondary));
                activity.startActivity(intent);
                break;
            }
            case 2: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ActionSheetDialog sheet = (ActionSheetDialog) dialog;
                ConfigEntry row = (ConfigEntry) profile;
                sheet.dismiss();
                Intent intent = new Intent(activity, CreatePlanActivity.class);
                // Editing passes the row's four values unchanged, including the secondary value
                // that the other branches first pass through removeUptimeTag.
                intent.putExtra("EDIT_PROFILE_ID", row.primary);
                intent.putExtra("EDIT_PROFILE_NAME", row.secondary);
                intent.putExtra("EDIT_PROFILE_SHARED", row.tertiary);
                intent.putExtra("EDIT_PROFILE_RATE", row.quaternary);
                activity.startActivity(intent);
                break;
            }
            case 3: {
                ProfileListActivity activity = (ProfileListActivity) host;
                ActionSheetDialog sheet = (ActionSheetDialog) dialog;
                ConfigEntry row = (ConfigEntry) profile;
                sheet.dismiss();
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.delete_plan_title);
                builder.params.message =
                        activity.getString(R.string.delete_plan_message, DateParser.removeUptimeTag(row.secondary));
                // The confirm button hands the row to a ForgetRouterAction of kind 8; the cancel
                // button has no listener.
                builder.setPositiveButton(R.string.action_delete, new ForgetRouterAction(activity, row, (byte) 8));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                break;
            }
            default: {
                DeviceListAdapter adapter = (DeviceListAdapter) host;
                Map map = (Map) dialog;
                String macValue = (String) profile;
                // The confirmation dialog uses the adapter's host as its context, which must be a
                // HotspotListActivity.
                HotspotListActivity hotspotActivity = (HotspotListActivity) adapter.host;
                AlertDialogBuilder builder = new AlertDialogBuilder(hotspotActivity);
                builder.setTitle(R.string.action_delete);
                builder.params.message =
                        hotspotActivity.getString(R.string.confirm_delete_user, macValue);
                // The confirm button hands the map to a ForgetRouterAction of kind 2; the MAC
                // string is used only in the message text.
                builder.setPositiveButton(R.string.action_delete, new ForgetRouterAction(hotspotActivity, map, (byte) 2));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
            }
        }
    }
}
