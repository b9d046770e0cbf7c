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

/**
 * One listener per settings control; action chooses the behavior. Every case works through the
 * owner connection and its activity.
 */
public class SettingsClickListener implements View.OnClickListener  {
    public final byte action;
    public final RouterConnection owner;

    @Override
    public final void onClick(View view) {
        byte actionId = action;
        RouterConnection connection = owner;
        switch (actionId) {
            case 0:
                // The hours dialog opens only when firstList has entries. Otherwise the click does
                // nothing.
                if (!connection.activity.firstList.isEmpty()) {
                    DialogBuilder builder = new DialogBuilder(connection.activity);
                    builder.setTitle(R.string.hotspot_hours);
                    String[] hourOptions = new String[]{connection.activity.getString(R.string.hotspot_hours_set, new Object[0]), connection.activity.getString(R.string.hotspot_hours_none, new Object[0])};
                    SettingsDialogClickListener settingsDialogClickListener = new SettingsDialogClickListener(connection, (byte) 3);
                    builder.setItems(hourOptions, settingsDialogClickListener);
                    builder.show();
                    return;
                }
                return;
            case 1:
                Context activity = connection.activity;
                activity.startActivity(new Intent(activity, InternetActivity.class));
                return;
            case 2:
                connection.getClass();
                ActionCallback remoteCallback = new ActionCallback(connection, (byte) 1);
                DialogBuilder builder2 = new DialogBuilder(connection.activity);
                builder2.setTitle(R.string.remote_title);
                builder2.setMessage(R.string.remote_explain);
                builder2.setPositiveButton(R.string.remote_set_up, new RouterSettingsClickListener(connection, remoteCallback, (byte) 0));
                builder2.setNeutralButton(R.string.remote_turn_off, new RouterSettingsClickListener(connection, remoteCallback, (byte) 1));
                builder2.setNegativeButton(android.R.string.cancel, null);
                builder2.show();
                return;
            case 3:
                connection.getClass();
                // Locale.US keeps the digits ASCII on any device. The name is "spacetik-" followed
                // by an 8-digit date, a dash and a 4-digit time.
                String stamp = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).format(new Date());
                String backupName = "spacetik-" + stamp;
                // Type 3: success downloads the name plus ".backup", and failure resends the save
                // without "dont-encrypt".
                DispatchCallback callback = new DispatchCallback(connection, backupName, (byte) 3);
                HashMap params = RouterSettingsActivity.mapOf("name", backupName, "dont-encrypt", "yes");
                connection.apiClient.sendCommandWithParams("/system/backup/save", params, callback);
                return;
            case 4:
                connection.fileLauncher.launch(new String[]{"*/*"});
                return;
            case 5:
                Context activity2 = connection.activity;
                // Seven entries: six presets from cleanDayOptions, where 0 is shown as "off", then
                // a final custom entry at index 6.
                String[] cleanOptions = new String[7];
                for (int i = 0; i < 6; i++) {
                    int days = RouterConnection.cleanDayOptions[i];
                    // getQuantityString picks the plural form from the day count.
                    cleanOptions[i] = days == 0 ? activity2.getString(R.string.clean_auto_off, new Object[0]) : activity2.getResources().getQuantityString(R.plurals.clean_auto_days, days, new Object[]{Integer.valueOf(days)});
                }
                cleanOptions[6] = activity2.getString(R.string.clean_auto_custom, new Object[0]);
                DialogBuilder builder3 = new DialogBuilder(activity2);
                builder3.setTitle(R.string.clean_auto);
                builder3.setItems(cleanOptions, new SettingsDialogClickListener(connection, (byte) 2));
                builder3.show();
                return;
            case 6:
                connection.getClass();
                // The picker cannot be dismissed by cancel. It opens full screen under tag "range".
                MaterialDatePicker<androidx.core.util.Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().setTitleText(R.string.clean_range).build();
                picker.setCancelable(false);
                RangeSelectedListener listener = new RangeSelectedListener(connection);
                picker.addOnPositiveButtonClickListener(listener);
                picker.show(connection.activity.getSupportFragmentManager(), "range");
                return;
            case 7:
                connection.activity.getAndBusy("/log/print", RouterSettingsActivity.mapOf(".proplist", "time,topics,message"), new RouterSettingsResultHandler(connection, (byte) 3));
                return;
            case 8:
                DialogBuilder builder4 = new DialogBuilder(connection.activity);
                builder4.setTitle(R.string.router_factory_reset);
                builder4.setMessage(R.string.router_factory_reset_message);
                builder4.setPositiveButton(R.string.action_continue, new SettingsDialogClickListener(connection, (byte) 1));
                builder4.setNegativeButton(android.R.string.cancel, null);
                builder4.show();
                return;
            case 9:
                SpaceTikCompat.showPasswordDialog(connection.activity, false, null);
                return;
            case 10:
                connection.activity.postAndBusy("/system/package/update/check-for-updates", RouterSettingsActivity.mapOf(), new RouterSettingsResultHandler(connection, (byte) 1));
                return;
            case 11:
                // A field showing only an en dash is treated as empty, so the dialog opens blank.
                connection.activity.showEditDialog(R.string.wifi_name, connection.ssidText.getText().toString().equals("\u2013") ? "" : connection.ssidText.getText().toString(), new BackupActionConsumer(connection, (byte) 0));
                return;
            case 12:
                Context activity3 = connection.activity;
                LinearLayout createLayout = LayoutHelper.createLayout(activity3);
                TextInputEditText editText = LayoutHelper.createEditText(createLayout, activity3.getString(R.string.wifi_password_hint, new Object[0]), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                DialogBuilder passwordBuilder = new DialogBuilder(activity3);
                passwordBuilder.setTitle(R.string.wifi_password);
                passwordBuilder.setMessage(R.string.wifi_password_note);
                passwordBuilder.params.view = createLayout;
                passwordBuilder.setPositiveButton(R.string.action_save, new SettingsDialogListener(connection, editText, (byte) 0));
                passwordBuilder.setNegativeButton(android.R.string.cancel, null);
                passwordBuilder.show();
                return;
            case 13:
                // Like action 0, the timeout dialog opens only when firstList has entries.
                if (!connection.activity.firstList.isEmpty()) {
                    RouterSettingsActivity activity4 = connection.activity;
                    String[] timeoutOptions = new String[6];
                    for (int i = 0; i < 6; i++) {
                       // Only the first six idleLabels are offered.
                       timeoutOptions[i] = activity4.getString(RouterSettingsActivity.idleLabels[i], new Object[0]);
                    }
                    DialogBuilder builder5 = new DialogBuilder(activity4);
                    builder5.setTitle(R.string.router_login_timeout);
                    SettingsDialogClickListener settingsDialogClickListener2 = new SettingsDialogClickListener(connection, (byte) 0);
                    builder5.setItems(timeoutOptions, settingsDialogClickListener2);
                    builder5.show();
                    return;
                }
                return;
            default:
                Context activity5 = connection.activity;
                ActionCallback usernameCallback = new ActionCallback(connection, (byte) 0);
                LinearLayout createLayout2 = LayoutHelper.createLayout(activity5);
                TextView editText2 = LayoutHelper.createEditText(createLayout2, activity5.getString(R.string.router_username), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editText2.setText(MikrotikManager.getInstance().username);
                DialogBuilder usernameBuilder = new DialogBuilder(activity5);
                usernameBuilder.setTitle(R.string.router_username);
                usernameBuilder.setMessage(R.string.router_username_note);
                usernameBuilder.params.view = createLayout2;
                usernameBuilder.setPositiveButton(R.string.action_save, new UsernameSaveListener(editText2, activity5, usernameCallback, (byte) 1));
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
