/*
 * Binds hotspot users from the differ's current list to item_user rows: name, plan, uptime and
 * traffic, a status label and colour, and a checkbox shown only in selection mode. selectedIds is
 * held by reference, so changes made by its owner appear after a rebind such as notifyAllChanged.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.HashSet;

/**
 * Rows of the voucher list. The rows shown are the differ's current list, which follows
 * UserListActivity.visibleUsers once each diff has been applied.
 */
public final class UserAdapter extends RecyclerView.Adapter<ActivityHolder> {
    public final UserListActivity activity;
    public final HashSet<String> selectedIds;
    public final ListDiffer differ;

    public UserAdapter(UserListActivity activity, HashSet<String> selectedIds) {
        this.activity = activity;
        this.selectedIds = selectedIds;
        this.differ = new ListDiffer(new Dispatcher(this, (byte) 5));
    }

    @Override
    public int getItemCount() {
        // Counts the differ's list, not the activity's, so the count matches the rows produced by
        // the last applied diff.
        return differ.readOnlyList.size();
    }

    @Override
    public ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ActivityHolder holder, int position) {
        HotspotUser u = (HotspotUser) differ.readOnlyList.get(position);
        holder.user = u;
        holder.nameText.setText(u.name);
        // A null profile shows as an empty plan; otherwise the uptime tag is removed from the
        // profile name.
        String plan = u.profile != null ? DateParser.removeUptimeTag(u.profile) : "";
        // Traffic is bytesIn plus bytesOut; formatElapsedTime treats uptime as seconds, so 3900
        // becomes 1:05:00.
        holder.detailsText.setText(plan + "  \u00b7  " + DateUtils.formatElapsedTime(u.uptime)
                + "  \u00b7  " + DateParser.formatBytes(u.bytesIn + u.bytesOut));
        // Online overrides the stored status; otherwise getStatus must be 0 to 3, indexing used,
        // unused, disabled and expired, e.g. 2 shows disabled.
        int status = u.online ? R.string.user_status_online
                : new int[]{R.string.user_status_used, R.string.user_status_unused, R.string.user_status_disabled, R.string.user_status_expired}[u.getStatus()];
        holder.statusText.setText(status);
        // status_active for online users and statuses 0 and 1; status_expired for disabled and
        // expired users.
        holder.statusText.setTextColor(activity.getColor(u.online || u.getStatus() < 2 ? R.color.status_active : R.color.status_expired));
        holder.selectBox.setVisibility(activity.selectionMode ? View.VISIBLE : View.GONE);
        // A user without an id is never shown checked.
        holder.selectBox.setChecked(u.id != null && selectedIds.contains(u.id));
        // Listeners are set on every bind because holders are recycled, and the long-click handler
        // captures this row's user.
        holder.itemView.setOnClickListener(holder);
        holder.itemView.setOnLongClickListener(new LongClickHandler(holder, u, (byte) 1));
    }

    public void notifyAllChanged() {
        // Rebinds every row without moving any, e.g. after selection mode or the selection
        // changes.
        notifyItemRangeChanged(0, getItemCount());
    }
}
