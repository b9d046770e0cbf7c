/*
 * Handles choices in router settings dialogs, with which selecting the dialog. 0 sets one login
 * timeout on every hotspot server. 1 opens a factory-reset dialog with a text field. 2 stores an
 * auto-clean day count or opens a custom-days prompt. 3 either confirms an hours change or asks
 * for a closing hour. 4 runs the pending action, and any other value starts a package update
 * install and reloads. position is the index of the tapped item.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.Map;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final byte which;
    public final RouterConnection owner;

    public SettingsDialogClickListener(RouterConnection owner, byte which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int position) {
        switch (which) {
            case 0:
                ArrayList ids = new ArrayList();
                ArrayList entries = owner.activity.hotspotServers;
                int size = entries.size();
                int i = 0;
                // Entries without an ".id" are skipped, so the request covers only servers that
                // report one.
                while (i < size) {
                    Map map = (Map)entries.get(i++);
                    if (map.get(".id") != null) {
                        ids.add((String)map.get(".id"));
                    }
                }
                // Ids are joined with commas so that one request updates every server: ids a and b
                // become "a,b". position indexes idleValues, so the choice list must line up with
                // that array.
                owner.activity.postAndBusy("/ip/hotspot/set", RouterSettingsActivity.mapOf(".id", TextUtils.join(",", ids), "login-timeout", RouterSettingsActivity.idleValues[position]), new RouterSettingsResultHandler(owner, (byte) 4));
                return;
            case 1:
                Context activity = owner.activity;
                LinearLayout layout = InputViews.createContainer(activity);
                // The field capitalises every character; the typed text is checked by the confirm
                // listener.
                TextInputEditText text = InputViews.addTextField(layout, activity.getString(R.string.router_factory_reset_type, new Object[0]), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle(R.string.router_factory_reset);
                builder.params.view = layout;
                // SettingsDialogListener mode 2 receives the field and decides what the typed text
                // leads to.
                builder.setPositiveButton(R.string.router_factory_reset, new SettingsDialogListener(owner, text, (byte) 2));
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.show();
                return;
            case 2:
                Context activity2 = owner.activity;
                // Positions 0 to 5 map to preset day counts; 6 and above open the custom prompt.
                if (position < 6) {
                    int days = RouterConnection.cleanDayOptions[position];
                    // Negative presets are clamped to 0 before saving, so -1 is stored as 0. apply
                    // updates the in-memory preferences at once and writes to disk in the
                    // background.
                    activity2.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).edit().putInt("AUTO_CLEAN_DAYS", Math.max(0, days)).apply();
                    owner.refreshAutoClean();
                } else {
                    // Last option: let the user type a custom number of days
                    LinearLayout customLayout = InputViews.createContainer(activity2);
                    // A number field allows digits only.
                    TextInputEditText textInput = InputViews.addTextField(customLayout, activity2.getString(R.string.clean_auto_custom_hint, new Object[0]), InputType.TYPE_CLASS_NUMBER);
                    DialogBuilder customDialog = new DialogBuilder(activity2);
                    customDialog.setTitle(R.string.clean_auto);
                    customDialog.params.view = customLayout;
                    // SettingsDialogListener mode 1 receives the number field whose value gets
                    // saved.
                    customDialog.setPositiveButton(R.string.action_save, new SettingsDialogListener(owner, textInput, (byte) 1));
                    customDialog.setNegativeButton(android.R.string.cancel, null);
                    customDialog.show();
                }
                return;
            case 3:
                if (position == 1) {
                    // Position 1 confirms through ConnectionTask mode 2; any other position calls
                    // pickHour with 22 as its hour argument.
                    owner.confirmHoursChange(new ConnectionTask(owner, (byte) 2));
                } else {
                    owner.pickHour(R.string.hotspot_hours_close, 22, new BackupActionConsumer(owner, (byte) 2));
                }
                return;
            case 4:
                owner.runPendingAction();
                return;
            default:
                // No callback is passed, so the install reply goes unhandled, and the message and
                // reload follow straight after sending.
                owner.router.sendCommandWithParams("/system/package/update/install", RouterSettingsActivity.mapOf(), null);
                owner.showMessage(R.string.router_update_started);
                owner.reload();
                return;
        }
    }
}
