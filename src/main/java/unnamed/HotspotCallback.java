/*
 * Result callback for the hotspot list screen: type 0 fills the list with the returned items and
 * toggles the empty message, any other type reloads the list; both report errors as a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.elrerel.tik.HotspotListActivity;
import com.elrerel.tik.R;

import java.util.ArrayList;
import java.util.List;

public final class HotspotCallback implements ActiveUsersCallback
{
    public final byte type;
    public final HotspotListActivity activity;

    public HotspotCallback(final HotspotListActivity activity, final byte type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Both types show the same long toast containing the exception message.
     */
    @Override
    public final void onError(final Exception ex) {
        switch (this.type) {
            case 0: {
                Toast.makeText(this.activity, this.activity.getString(R.string.error_action, ex.getMessage()), Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                Toast.makeText(this.activity, this.activity.getString(R.string.error_action, ex.getMessage()), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    @Override
    public final void onSuccess(final List list) {
        switch (this.type) {
            case 0: {
                final ArrayList items = this.activity.items;
                items.clear();
                // A null result is treated as empty, leaving the list cleared.
                if (list != null) {
                    items.addAll(list);
                }
                // The adapter is notified only after the backing list is replaced, so it reads the
                // new contents.
                this.activity.adapter.notifyChanged();
                int visibility;
                // The empty message is shown only when no items remain.
                if (items.isEmpty()) {
                    visibility = View.VISIBLE;
                }
                else {
                    visibility = View.GONE;
                }
                this.activity.emptyText.setVisibility(visibility);
                return;
            }
            default: {
                // Other types ignore the result and ask the activity to load the list again.
                this.activity.loadList();
                return;
            }
        }
    }
}
