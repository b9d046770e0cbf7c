/*
 * Routes clicks on router settings rows to an action picked by the byte given at construction, all
 * against the shared RouterConnection. Values 0 to 13 each have a branch, and any other value
 * opens the username editor. Most branches build a dialog whose buttons hand off to further
 * listeners bound to the same connection; others start an activity, open a file picker or send a
 * router command whose reply goes to a dedicated handler. Besides the two final fields the
 * listener keeps nothing, so repeated clicks act the same.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.InternetActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class SettingsClickListener implements View.OnClickListener  {
    /**
     * Chooses the onClick branch; values outside 0 to 13 fall to the username editor.
     */
    public final byte action;
    public final RouterConnection owner;

    @Override
    public final void onClick(View view) {
        byte actionId = action;
        RouterConnection connection = owner;
        switch (actionId) {
            case 0:
                // The hours dialog opens only when hotspotServers has entries. Otherwise the click does
                // nothing.
                if (!connection.activity.hotspotServers.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(connection.activity);
                    builder.setTitle(R.string.hotspot_hours);
                    // Item 0 is the set option and item 1 the none option; a type-3
                    // SettingsDialogClickListener handles the chosen index.
                    String[] hourOptions = new String[]{connection.activity.getString(R.string.hotspot_hours_set, new Object[0]), connection.activity.getString(R.string.hotspot_hours_none, new Object[0])};
                    SettingsDialogClickListener hoursListener = new SettingsDialogClickListener(connection, (byte) 3);
                    builder.setItems(hourOptions, hoursListener);
                    builder.show();
                    return;
                }
                return;
            case 1:
                Context activity = connection.activity;
                // Opens the internet settings screen over the settings activity.
                activity.startActivity(new Intent(activity, InternetActivity.class));
                return;
            case 2:
                connection.getClass();
                // The set-up and turn-off buttons share this callback and differ by their
                // listener's type byte, 0 or 1.
                ActionCallback remoteCallback = new ActionCallback(connection, (byte) 1);
                DialogBuilder remoteDialog = new DialogBuilder(connection.activity);
                remoteDialog.setTitle(R.string.remote_title);
                remoteDialog.setMessage(R.string.remote_explain);
                remoteDialog.setPositiveButton(R.string.remote_set_up, new RouterSettingsClickListener(connection, remoteCallback, (byte) 0));
                remoteDialog.setNeutralButton(R.string.remote_turn_off, new RouterSettingsClickListener(connection, remoteCallback, (byte) 1));
                remoteDialog.setNegativeButton(android.R.string.cancel, null);
                remoteDialog.show();
                return;
            case 3:
                connection.getClass();
                // Locale.US keeps the digits ASCII on any device locale; the pattern gives eight
                // date digits, a dash and four time digits.
                String stamp = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date());
                String backupName = "spacetik-" + stamp;
                // On success this type-3 callback downloads the saved file; on failure it retries
                // the save through the activity without dont-encrypt.
                DispatchCallback callback = new DispatchCallback(connection, backupName, (byte) 3);
                HashMap params = RouterSettingsActivity.mapOf("name", backupName, "dont-encrypt", "yes");
                connection.apiClient.sendCommandWithParams("/system/backup/save", params, callback);
                return;
            case 4:
                // The picker may offer files of any MIME type.
                connection.fileLauncher.launch(new String[]{"*/*"});
                return;
            case 5:
                Context activity2 = connection.activity;
                // Six preset day counts plus a last custom entry make seven items; a preset of 0
                // shows the off label and any other count a plural string, so 7 uses the seven-day
                // form.
                String[] cleanOptions = new String[7];
                for (int i = 0; i < 6; i++) {
                    int days = RouterConnection.cleanDayOptions[i];
                    cleanOptions[i] = days == 0 ? activity2.getString(R.string.clean_auto_off, new Object[0]) : activity2.getResources().getQuantityString(R.plurals.clean_auto_days, days, new Object[]{Integer.valueOf(days)});
                }
                cleanOptions[6] = activity2.getString(R.string.clean_auto_custom, new Object[0]);
                DialogBuilder cleanDialog = new DialogBuilder(activity2);
                cleanDialog.setTitle(R.string.clean_auto);
                cleanDialog.setItems(cleanOptions, new SettingsDialogClickListener(connection, (byte) 2));
                cleanDialog.show();
                return;
            case 6:
                connection.getClass();
                // The picker cannot be dismissed by cancel. It opens full screen under tag "range".
                MaterialDatePicker<androidx.core.util.Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().setTitleText(R.string.clean_range).build();
                picker.setCancelable(false);
                // The listener gets the chosen range only when the positive button is pressed.
                RangeSelectedListener listener = new RangeSelectedListener(connection);
                picker.addOnPositiveButtonClickListener(listener);
                picker.show(connection.activity.getSupportFragmentManager(), "range");
                return;
            case 7:
                // Asks for just the time, topics and message columns of the log, and a type-3
                // result handler gets the rows.
                connection.activity.getAndBusy("/log/print", RouterSettingsActivity.mapOf(".proplist", "time,topics,message"), new RouterSettingsResultHandler(connection, (byte) 3));
                return;
            case 8:
                // Factory reset needs confirmation; only the continue button, through a type-1
                // dialog listener, goes ahead.
                DialogBuilder resetDialog = new DialogBuilder(connection.activity);
                resetDialog.setTitle(R.string.router_factory_reset);
                resetDialog.setMessage(R.string.router_factory_reset_message);
                resetDialog.setPositiveButton(R.string.action_continue, new SettingsDialogClickListener(connection, (byte) 1));
                resetDialog.setNegativeButton(android.R.string.cancel, null);
                resetDialog.show();
                return;
            case 9:
                SpaceTikCompat.showPasswordDialog(connection.activity, false, null);
                return;
            case 10:
                // Asks the router to check for package updates, and a type-1 result handler takes
                // the reply.
                connection.activity.postAndBusy("/system/package/update/check-for-updates", RouterSettingsActivity.mapOf(), new RouterSettingsResultHandler(connection, (byte) 1));
                return;
            case 11:
                // The SSID view shows an en dash when there is no name, and that placeholder
                // becomes an empty field so the editor does not start with it.
                connection.activity.showEditDialog(R.string.wifi_name, connection.ssidText.getText().toString().equals("\u2013") ? "" : connection.ssidText.getText().toString(), new BackupActionConsumer(connection, (byte) 0));
                return;
            case 12:
                Context activity3 = connection.activity;
                LinearLayout passwordLayout = LayoutHelper.createLayout(activity3);
                // The visible-password type shows the typed characters in plain text; the field
                // starts empty.
                TextInputEditText passwordInput = LayoutHelper.createEditText(passwordLayout, activity3.getString(R.string.wifi_password_hint, new Object[0]), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                DialogBuilder passwordBuilder = new DialogBuilder(activity3);
                passwordBuilder.setTitle(R.string.wifi_password);
                passwordBuilder.setMessage(R.string.wifi_password_note);
                passwordBuilder.params.view = passwordLayout;
                // A type-0 SettingsDialogListener reads the field when save is pressed.
                passwordBuilder.setPositiveButton(R.string.action_save, new SettingsDialogListener(connection, passwordInput, (byte) 0));
                passwordBuilder.setNegativeButton(android.R.string.cancel, null);
                passwordBuilder.show();
                return;
            case 13:
                // Like action 0, the timeout dialog opens only when hotspotServers has entries.
                if (!connection.activity.hotspotServers.isEmpty()) {
                    RouterSettingsActivity activity4 = connection.activity;
                    // The six labels come from RouterSettingsActivity.idleLabels, and the chosen
                    // index goes to a type-0 dialog listener.
                    String[] timeoutOptions = new String[6];
                    for (int i = 0; i < 6; i++) {
                       timeoutOptions[i] = activity4.getString(RouterSettingsActivity.idleLabels[i], new Object[0]);
                    }
                    DialogBuilder timeoutDialog = new DialogBuilder(activity4);
                    timeoutDialog.setTitle(R.string.router_login_timeout);
                    SettingsDialogClickListener timeoutListener = new SettingsDialogClickListener(connection, (byte) 0);
                    timeoutDialog.setItems(timeoutOptions, timeoutListener);
                    timeoutDialog.show();
                    return;
                }
                return;
            default:
                // Any other action byte edits the router username: the field is prefilled from the
                // manager singleton and has suggestions turned off.
                Context activity5 = connection.activity;
                ActionCallback usernameCallback = new ActionCallback(connection, (byte) 0);
                LinearLayout usernameLayout = LayoutHelper.createLayout(activity5);
                TextView usernameInput = LayoutHelper.createEditText(usernameLayout, activity5.getString(R.string.router_username), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                usernameInput.setText(MikrotikManager.getInstance().username);
                DialogBuilder usernameBuilder = new DialogBuilder(activity5);
                usernameBuilder.setTitle(R.string.router_username);
                usernameBuilder.setMessage(R.string.router_username_note);
                usernameBuilder.params.view = usernameLayout;
                usernameBuilder.setPositiveButton(R.string.action_save, new UsernameSaveListener(usernameInput, activity5, usernameCallback, (byte) 1));
                usernameBuilder.setNegativeButton(android.R.string.cancel, null);
                usernameBuilder.show();
                return;
        }
    }

    public SettingsClickListener(RouterConnection connection, byte actionId) {
        action = actionId;
        owner = connection;
    }
}
