package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

/**
 * A row of the voucher list. A tap toggles the row in selection mode and opens the user's actions
 * otherwise.
 */
public final class ActivityHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final UserAdapter owner;
    public final TextView nameText;
    public final TextView detailsText;
    public final TextView statusText;
    public final CheckBox selectBox;
    public HotspotUser user;

    public ActivityHolder(UserAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.nameText = view.findViewById(R.id.tvName);
        this.detailsText = view.findViewById(R.id.tvDetails);
        this.statusText = view.findViewById(R.id.tvStatus);
        this.selectBox = view.findViewById(R.id.cbSelect);
    }

    @Override
    public void onClick(View view) {
        UserListActivity activity = owner.activity;
        // The diff keeps a row bound when its visible fields match (a released MAC or online flag is not
        // among them), so the tap takes the current item at this position rather than the bound one.
        int position = getAdapterPosition();
        // With no position (row removed or not yet laid out) the last bound user is used.
        if (position != RecyclerView.NO_POSITION) user = (HotspotUser) owner.differ.readOnlyList.get(position);
        // In selection mode a tap only toggles; the actions open only outside it.
        if (activity.selectionMode) {
            activity.toggleSelection(user);
        } else {
            activity.showUserActions(user);
        }
    }
}
