package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Context checks.
 */
public final class ContextHelper {
    /** PackageManager.PERMISSION_GRANTED (0) when this process holds permission. */
    public static int checkPermission(Context context, String permission) {
        // Checked against this process's own pid and uid, not those of an IPC caller.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
