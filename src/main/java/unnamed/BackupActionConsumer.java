/*
 * Takes a string result for a router connection and picks an action by the mode byte fixed at
 * construction. Mode 0 runs a value task, mode 1 sends a backup load command with that name and
 * then shows a status and refreshes, mode 2 asks for more input, and any other mode shows a saved
 * message.
 */
package unnamed;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.function.Consumer;

public final class BackupActionConsumer implements Consumer {
    public final byte mode;
    public final RouterConnection owner;

    public BackupActionConsumer(RouterConnection owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        byte mode = this.mode;
        RouterConnection owner = this.owner;
        String value = (String) object;
        switch (mode) {
            default: {
                owner.showMessage(owner.context.getString(R.string.backup_saved, value), R.string.backup_phone);
                break;
            }
            case 0: {
                // Empty input or input over 32 characters is dropped with no message: a
                // 32-character name passes, a 33-character one does nothing.
                if (!value.isEmpty() && value.length() <= 32) {
                    owner.runTask(new ValueAction(owner, value, (byte) 0));
                }
                break;
            }
            case 1: {
                owner.router.sendCommandWithParams("/system/backup/load", RouterSettingsActivity.mapOf("name", value, "password", ""), null);
                owner.showStatus(R.string.backup_restoring);
                owner.refresh();
                break;
            }
            case 2: {
                owner.promptInput(R.string.hotspot_hours_open, 6, new ResultConsumer(owner, value, (byte) 0));
                break;
            }
        }
    }
}
