/*
 * One click handler serves the buttons of a user's action sheet, with the byte type choosing the
 * action. Each branch dismisses the sheet before acting. Type 0 copies the share text, 1 shares it
 * through a chooser, and 2 opens printing for this one user. Type 3 opens an edit dialog, 4 asks
 * to disconnect, and 5 sends a set command for the user. Any other type asks to delete. The two
 * confirmation actions and the save hand off to helper classes chosen by their own byte types.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class UserActionListener2 implements View.OnClickListener {
    public final UserListActivity activity;
    public final SheetDialog dialog;
    public final HotspotUser user;
    public final byte type;

    public UserActionListener2(UserListActivity activity, SheetDialog dialog, HotspotUser user, byte type) {
        this.type = type;
        this.activity = activity;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        HotspotUser hotspotUser = this.user;
        UserListActivity userListActivity = this.activity;
        SheetDialog baseDialog = this.dialog;
        // This stays CODE_ONLY unless the print branch finds a non-empty password.
        String loginMode = "CODE_ONLY";
        switch (type) {
            case 0: {
                userListActivity.getClass();
                baseDialog.dismiss();
                ClipboardManager clipboardManager = (ClipboardManager) userListActivity.getSystemService("clipboard");
                // getSystemService can return null. In that case nothing is copied and no toast is
                // shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("WiFi", userListActivity.buildShareText(hotspotUser)));
                    Toast.makeText(userListActivity, R.string.code_copied, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            case 1: {
                userListActivity.getClass();
                baseDialog.dismiss();
                Intent intent = new Intent("android.intent.action.SEND").setType("text/plain");
                // The shared text is the header, then a newline, then the same text the copy
                // action uses.
                intent.putExtra("android.intent.extra.TEXT", userListActivity.getString(R.string.share_header) + "\n" + userListActivity.buildShareText(hotspotUser));
                userListActivity.startActivity(Intent.createChooser(intent, userListActivity.getString(R.string.action_share)));
                return;
            }
            case 2: {
                userListActivity.getClass();
                baseDialog.dismiss();
                // The user reaches PrintActivity through this static field, not the intent, so it
                // must be set before startActivity. Only the name and login mode travel as extras.
                PrintActivity.pendingVouchers = new ArrayList(Collections.singletonList(hotspotUser));
                Intent intent = new Intent(userListActivity, PrintActivity.class);
                intent.putExtra("USERNAME", hotspotUser.name);
                String password = hotspotUser.password;
                // A null or empty password keeps CODE_ONLY; any other password switches to
                // USER_PASS.
                if (password != null && !password.isEmpty()) {
                    loginMode = "USER_PASS";
                }
                intent.putExtra("LOGIN_MODE", loginMode);
                userListActivity.startActivity(intent);
                return;
            }
            case 3: {
                UserListActivity listActivity = this.activity;
                listActivity.getClass();
                baseDialog.dismiss();
                View dialogView = listActivity.getLayoutInflater().inflate(R.layout.dialog_edit_voucher, null);
                TextInputEditText nameField = (TextInputEditText) dialogView.findViewById(R.id.etName);
                TextInputEditText passwordField = (TextInputEditText) dialogView.findViewById(R.id.etPassword);
                HotspotUser editedUser = this.user;
                nameField.setText(editedUser.name);
                // The name can be edited only while the user is not active.
                nameField.setEnabled(!editedUser.isActive());
                DialogBuilder dialogBuilder = new DialogBuilder(listActivity);
                dialogBuilder.setTitle(R.string.action_edit_voucher);
                dialogBuilder.params.view = dialogView;
                // Save passes both fields and the user to DialogClickListener type 2. Cancel only
                // closes the dialog.
                dialogBuilder.setPositiveButton(R.string.action_save, new DialogClickListener(listActivity, nameField, passwordField, editedUser, (byte) 2));
                dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                dialogBuilder.show();
                return;
            }
            case 4: {
                userListActivity.getClass();
                baseDialog.dismiss();
                // The message names the user. Confirming runs UserConfirmAction type 0, while the
                // delete branch below uses type 1.
                userListActivity.confirmAction(R.string.action_disconnect_user, userListActivity.getString(R.string.confirm_disconnect_user, hotspotUser.name), new UserConfirmAction(userListActivity, hotspotUser, (byte) 0));
                return;
            }
            case 5: {
                userListActivity.getClass();
                baseDialog.dismiss();
                // Does nothing when macAddress is null. Otherwise the user's .id is sent, and
                // the result goes to DispatchCallback with type 6.
                if (hotspotUser.macAddress != null) {
                    HashMap params = new HashMap();
                    // The user's id selects which record the command changes.
                    params.put(".id", hotspotUser.id);
                    params.put("mac-address", "00:00:00:00:00:00");
                    MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/user/set", params, new DispatchCallback(userListActivity, hotspotUser, (byte) 6));
                    return;
                }
                return;
            }
            default: {
                userListActivity.getClass();
                baseDialog.dismiss();
                // Confirming runs UserConfirmAction type 1.
                userListActivity.confirmAction(R.string.action_delete_user, userListActivity.getString(R.string.confirm_delete_user, hotspotUser.name), new UserConfirmAction(userListActivity, hotspotUser, (byte) 1));
                return;
            }
        }
    }
}
