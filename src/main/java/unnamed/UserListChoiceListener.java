package unnamed;

import android.content.DialogInterface;

import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;

public final class UserListChoiceListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final UserListActivity activity;
    public final ArrayList items;

    public UserListChoiceListener(UserListActivity activity, ArrayList items, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    /**
     * Row 0 is "any" and clears the choice; row n maps to items[n-1]. kind 0 sets the plan filter,
     * any other kind the batch filter.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.kind) {
        case 0:
            this.activity.planFilter = which == 0?null:(String)this.items.get(which - 1);
            this.activity.applyFilters();
            break;
        default:
            this.activity.batchFilter = which == 0?null:(String)this.items.get(which - 1);
            this.activity.applyFilters();
        }

    }
}
