/*
 * Handles a dialog button for one active hotspot user, with the action chosen by the mode byte
 * fixed at construction. Mode 0 asks the router to remove that user's active session, and any
 * other mode opens the activity's disconnect dialog for the same user map.
 */
package unnamed;

import android.content.DialogInterface;

import com.elrerel.tik.ActiveUsersActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActiveUserActionListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final ActiveUsersActivity activity;
    public final Map user;

    public ActiveUserActionListener(ActiveUsersActivity activity, Map user, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.user = user;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte mode = this.mode;
        Map user = this.user;
        ActiveUsersActivity activity = this.activity;
        // The dialog and the button index are ignored, so only the stored mode decides what
        // happens.
        switch (mode) {
            case 0:
                HashMap hashMap = new HashMap();
                // Only the user's .id is sent, and the router's reply goes to an
                // ActiveUsersListener in mode 1.
                hashMap.put(".id", (String) user.get(".id"));
                MikrotikManager.getInstance().sendCommandWithParams("/ip/hotspot/active/remove", hashMap, new ActiveUsersListener(activity, (byte) 1));
                return;
            default:
                activity.showDisconnectDialog(user);
                return;
        }
    }
}
