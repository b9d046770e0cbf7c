/*
 * Reports the result of two kinds of request to the active-users screen, with the kind byte
 * choosing the handling. Kind 0 handles loading the user list: it refills the activity's userList,
 * adapter, toolbar subtitle and empty view. Any other kind shows a message and then calls
 * loadActiveSessions so the list is fetched again.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrerel.tik.ActiveUsersActivity;
import com.elrerel.tik.R;

import java.util.List;

public final class ActiveUsersListener implements ActiveUsersCallback {

  /**
   * 0 means the list load; every other value takes the default branch in both callbacks.
   */
  public final byte kind;

  public final ActiveUsersActivity activity;

  public ActiveUsersListener(ActiveUsersActivity activity, byte kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onError(@NonNull Exception e) {
    switch (this.kind) {
      case 0:
        ActiveUsersActivity activity1 = this.activity;
        // Both branches of kind 0 clear requested and stop the swipe spinner before anything else,
        // so a failed load leaves the screen in the same idle state as a successful one.
        activity1.requested = false;
        activity1.swipeRefresh.setRefreshing(false);
        Toast.makeText(activity1, activity1.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_SHORT).show();
        return;
      default:
        ActiveUsersActivity activity2 = this.activity;
        Toast.makeText(activity2, activity2.getString(R.string.error_action, e.getMessage()), Toast.LENGTH_SHORT).show();
        // A failed action still reloads the sessions, so the list reflects whatever state the
        // failure left behind.
        activity2.loadActiveSessions();
        return;
    }
  }

  @Override
  public final void onSuccess(@Nullable List list) {
    switch (this.kind) {
      case 0:
        ActiveUsersActivity activity1 = this.activity;
        activity1.requested = false;
        activity1.swipeRefresh.setRefreshing(false);
        // The list is cleared even when list is null, so a null result shows an empty screen with
        // a count of 0.
        activity1.userList.clear();
        if (list != null) {
          activity1.userList.addAll(list);
        }
        activity1.adapter.notifyDataChanged();
        int count = activity1.userList.size();
        // The plural form and the number both come from count; for 3 users the subtitle is
        // online_count formatted with 3.
        activity1.toolbar.setSubtitle(activity1.getResources().getQuantityString(R.plurals.online_count, count, new Object[]{Integer.valueOf(count)}));
        // For count 0 the empty view becomes VISIBLE; for any other count it is GONE.
        activity1.emptyView.setVisibility(count != 0 ? View.GONE : View.VISIBLE);
        return;
      default:
        ActiveUsersActivity activity2 = this.activity;
        Toast.makeText(activity2, R.string.user_disconnected, Toast.LENGTH_SHORT).show();
        activity2.loadActiveSessions();
        return;
    }
  }
}
