/*
 * Adapts a router query result for RouterSettingsActivity, with the behaviour picked by the mode
 * byte. Every path first checks that the activity is neither finishing nor destroyed; if it is,
 * the result is dropped. On success, both modes hand the list to the ApiCallback and substitute an
 * empty list for null. On error, mode 0 shows a long toast with the exception message and reloads
 * the identity, while any other mode reports an empty list to the callback.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.RouterSettingsActivity;

import java.util.ArrayList;
import java.util.List;

public class RouterActionCallback implements ActiveUsersCallback {
    public final byte mode;
    public final ApiCallback callback;
    public final RouterSettingsActivity activity;

    public RouterActionCallback(RouterSettingsActivity routerSettingsActivity, ApiCallback apiCallback, byte mode) {
        this.mode = mode;
        this.callback = apiCallback;
        this.activity = routerSettingsActivity;
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onError(Exception exc) {
        byte mode = this.mode;
        RouterSettingsActivity routerSettingsActivity = this.activity;
        switch (mode) {
            case 0:
                if (!routerSettingsActivity.isFinishing() && !routerSettingsActivity.isDestroyed()) {
                    // The message is formatted into the error_action string, then loadIdentity
                    // refreshes the screen's data.
                    Toast.makeText(routerSettingsActivity, routerSettingsActivity.getString(R.string.error_action, new Object[]{exc.getMessage()}), Toast.LENGTH_LONG).show();
                    routerSettingsActivity.loadIdentity();
                    break;
                }
                break;
            default:
                if (!routerSettingsActivity.isFinishing() && !routerSettingsActivity.isDestroyed()) {
                    // An error is reported as an empty result, so the callback cannot tell a
                    // failure from an empty list.
                    this.callback.onResult(new ArrayList());
                    break;
                }
                break;
        }
    }

    @Override // unnamed.ActiveUsersCallback
    public final void onSuccess(List list) {
        byte mode = this.mode;
        ApiCallback callback = this.callback;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Replacing null with an empty list means the callback never receives null in
                    // either mode.
                    if (list == null) {
                        list = new ArrayList();
                    }
                    callback.onResult(list);
                    break;
                }
                break;
            default:
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (list == null) {
                        list = new ArrayList();
                    }
                    callback.onResult(list);
                    break;
                }
                break;
        }
    }
}
