/*
 * Button handler shared by router settings dialogs that read one text field, with mode choosing
 * the action. Mode 0 validates and submits a Wi-Fi password. Mode 1 stores the auto-clean day
 * count. Any other mode runs a factory reset, but only after a typed confirmation.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final RouterConnection owner;
    public final TextInputEditText input;

    public SettingsDialogListener(final RouterConnection owner, final TextInputEditText input, final byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final byte mode = this.mode;
        final TextInputEditText textInput = this.input;
        final RouterConnection owner = this.owner;
        switch (mode) {
            default: {
                // The reset needs the trimmed text to equal "RESET" exactly, in that case.
                if (!"RESET".equals(textInput.getText().toString().trim())) {
                    owner.showMessage(R.string.router_factory_reset_wrong);
                    break;
                }
                // The session restarts right after the reset command is sent.
                owner.apiClient.sendCommandWithParams("/system/reset-configuration", RouterSettingsActivity.mapOf(), null);
                owner.showMessage(R.string.router_factory_reset_done);
                owner.restartSession();
                break;
            }
            case 1: {
                try {
                    final Context context = owner.context;
                    // The value is clamped to 0 through 3650, so "5000" stores 3650 and "-3"
                    // stores 0. Text that is not a number leaves the preference unchanged, yet the
                    // settings are still refreshed.
                    final int days = Integer.parseInt(textInput.getText().toString().trim());
                    final int maxDays = 3650;
                    final int min = Math.min(maxDays, days);
                    context.getSharedPreferences("SpaceTikPrefs", Context.MODE_PRIVATE).edit().putInt("AUTO_CLEAN_DAYS", Math.max(0, min)).apply();
                }
                catch (NumberFormatException ex) {}
                owner.refreshSettings();
                break;
            }
            case 0: {
                final String password = textInput.getText().toString();
                // An empty password is accepted. Any other password must be 8 to 63 characters
                // long, counted untrimmed, which is the WPA passphrase range.
                if (!password.isEmpty() && (password.length() < 8 || password.length() > 63)) {
                    owner.showMessage(R.string.wifi_password_short);
                    break;
                }
                // Valid input is passed to the owner as action code 1 for submission.
                owner.submit(new NameValidatedAction(owner, password, (byte)1));
                break;
            }
        }
    }
}
