/*
 * Routes the voucher list's input to UserListActivity and keeps no state of its own. Toolbar items
 * turn on selection mode, select the visible rows, or open the sort dialog. The sort pick and the
 * status chips write sortMode or statusFilter, then call applyFilters to rebuild the shown list.
 * Pull to refresh reloads the users.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;
import com.google.android.material.chip.ChipGroup;

import java.util.List;

/**
 * The voucher list's toolbar menu, status chips, pull to refresh and sort choice.
 */
public final class ActivityListener implements Toolbar.OnMenuItemClickListener,
        ChipGroup.OnCheckedStateChangeListener, SwipeRefreshLayout.OnRefreshListener, DialogInterface.OnClickListener {
    public final UserListActivity activity;

    public ActivityListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        UserListActivity a = activity;
        int id = item.getItemId();
        if (id == R.id.action_select) {
            a.setSelectionMode(true);
            return true;
        }
        if (id == R.id.action_select_all) {
            // Only rows the current filters show are selected, and a user with a null id is
            // skipped.
            for (HotspotUser u : a.visibleUsers) {
                if (u.id != null) a.selectedIds.add(u.id);
            }
            // All rows are rebound, since any of them may have gained a check.
            a.adapter.notifyAllChanged();
            a.updateSelectionUi();
            return true;
        }
        if (id == R.id.action_sort) {
            DialogBuilder builder = new DialogBuilder(a);
            builder.setTitle(R.string.action_sort);
            // The current sortMode is preselected, and this listener receives the pick in onClick.
            builder.setSingleChoiceItems(R.array.user_sort_modes, a.sortMode, this);
            builder.show();
            return true;
        }
        // Returning false leaves an unknown item to other handlers.
        return false;
    }

    /** The sort choice: 0 newest first, 1 oldest first, 2 by name, 3 by traffic. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes on the first tap, so a pick applies at once.
        dialog.dismiss();
        activity.sortMode = which;
        activity.applyFilters();
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // With nothing checked the filter falls back to All, and only the first checked chip
        // counts.
        int id = checkedIds.isEmpty() ? R.id.chipAll : checkedIds.get(0);
        // For example, chipExpired gives 3, while chipAll or any unknown chip gives -1.
        activity.statusFilter = id == R.id.chipUnused ? 1 : id == R.id.chipUsed ? 0
                : id == R.id.chipDisabled ? 2 : id == R.id.chipExpired ? 3 : -1;
        activity.applyFilters();
    }

    @Override
    public void onRefresh() {
        activity.loadUsers();
    }
}
