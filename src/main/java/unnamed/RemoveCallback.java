/*
 * Continues a delete done in chunks. Each successful reply calls deleteBatch again with the same
 * prefix, ids and callbacks, starting from index next, so the chunks go out one after another. An
 * error ends the chain and passes the exception to onFail, and no further chunk is sent from here.
 */
package unnamed;

import com.elrerel.tik.UserListActivity;

import java.util.List;
import java.util.function.Consumer;

/**
 * One chunk of UserListActivity.deleteBatch is done: send the next one from index next, or report
 * the error.
 */
public final class RemoveCallback implements ActiveUsersCallback {
    public final UserListActivity activity;
    public final String prefix;
    public final List ids;
    public final int next;
    public final Runnable onSuccess;
    public final Consumer onFail;

    public RemoveCallback(UserListActivity activity, String prefix, List ids, int next, Runnable onSuccess, Consumer onFail) {
        this.activity = activity;
        this.prefix = prefix;
        this.ids = ids;
        this.next = next;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    @Override
    public void onSuccess(List result) {
        activity.deleteBatch(prefix, ids, next, onSuccess, onFail);
    }

    @Override
    public void onError(Exception e) {
        onFail.accept(e);
    }
}
