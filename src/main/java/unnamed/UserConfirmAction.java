/*
 * Runs a confirmed voucher-list action through UserListActivity.deleteBatch and passes itself as
 * the error handler, so a failure stops the refresh spinner and shows the message. A disconnect
 * chains a kind 3 instance that toasts and reloads, and the deletes chain DispatchTask2 kind 21
 * with the same id list.
 */
package unnamed;

import android.widget.Toast;

import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * A confirmed action of the voucher list, and its error report (accept). kind 0 disconnects the
 * user's session, 1 deletes the user, 2 deletes the selected (or shown) users, 3 reports a done
 * disconnect and reloads.
 */
public final class UserConfirmAction implements Runnable, Consumer<Exception> {
    public final UserListActivity activity;
    public final HotspotUser user;
    public final byte kind;

    public UserConfirmAction(UserListActivity activity, HotspotUser user, byte kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        UserListActivity a = activity;
        switch (kind) {
            case 0: {
                Object sessionId = a.sessionIds.get(user.name);
                // A user without a recorded session sends an empty id list instead of stopping
                // here.
                List ids = sessionId != null ? Collections.singletonList(sessionId) : Collections.emptyList();
                a.deleteBatch("/ip/hotspot/active", ids, 0, new UserConfirmAction(a, user, (byte) 3), this);
                return;
            }
            case 1: {
                List ids = Collections.singletonList(user.id);
                a.deleteBatch("/ip/hotspot/user", ids, 0, new DispatchTask2(a, ids, (byte) 21), this);
                return;
            }
            case 2: {
                ArrayList ids = new ArrayList();
                // Collects only the ids of the users that getSelectedUsers returns.
                for (Object u : a.getSelectedUsers()) {
                    ids.add(((HotspotUser) u).id);
                }
                // The spinner is started only for the bulk delete; accept turns it off on failure.
                a.swipeRefresh.setRefreshing(true);
                a.deleteBatch("/ip/hotspot/user", ids, 0, new DispatchTask2(a, ids, (byte) 21), this);
                return;
            }
            // Kind 3 and any other kind land here: the disconnect went through, so the list is
            // reloaded.
            default:
                Toast.makeText(a, R.string.user_disconnected, Toast.LENGTH_SHORT).show();
                a.loadUsers();
        }
    }

    @Override
    public void accept(Exception e) {
        // Stops the spinner whichever case started the request, then formats the exception message
        // into error_action.
        activity.swipeRefresh.setRefreshing(false);
        Toast.makeText(activity, activity.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
