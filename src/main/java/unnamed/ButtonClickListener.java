/*
 * Routes each voucher-list click, by kind, to a filter, print, delete or navigation action on
 * UserListActivity. Filter pickers build their choices from the activity's current users and open
 * a DialogBuilder list. The chosen row goes to UserListChoiceListener, except in the login type
 * list, which reports back to this object's dialog onClick. Clearing a filter resets that field
 * and calls applyFilters so the filters are applied again.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elrerel.tik.PrintActivity;
import com.elrerel.tik.R;
import com.elrerel.tik.UserListActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The voucher list's buttons and filter chips. kind 0 clears the filters, 1 prints and 3 deletes
 * the selected (or shown) users, 2 is the toolbar's navigation icon, 4/6/8 pick the plan, batch and
 * login type filter, 5/7/9 clear them.
 */
public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final UserListActivity activity;
    public final byte kind;

    public ButtonClickListener(UserListActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UserListActivity a = activity;
        switch (kind) {
            case 0:
                a.planFilter = null;
                a.batchFilter = null;
                a.typeFilter = -1;
                a.searchInput.setText("");
                a.statusGroup.check(R.id.chipAll);
                // applyFilters runs last, so it sees the plan, batch, type, search and status all
                // reset together.
                a.applyFilters();
                return;
            case 1: {
                ArrayList users = new ArrayList(a.getSelectedUsers());
                // The mode stays CODE_ONLY unless some selected user has a non-empty password; a
                // single such user switches the whole print to USER_PASS.
                String mode = "CODE_ONLY";
                for (Object u : users) {
                    String password = ((HotspotUser) u).password;
                    if (password != null && !password.isEmpty()) mode = "USER_PASS";
                }
                // The users go through a static field of PrintActivity, not the intent; only the
                // mode and the batch id travel as extras.
                PrintActivity.pendingVouchers = users;
                Intent intent = new Intent(a, PrintActivity.class);
                intent.putExtra("LOGIN_MODE", mode);
                if (a.batchFilter != null) intent.putExtra("BATCH_ID", a.batchFilter);
                a.startActivity(intent);
                return;
            }
            case 2:
                // In selection mode the navigation icon leaves selection instead of closing the
                // screen.
                if (a.selectionMode) a.setSelectionMode(false);
                else a.finish();
                return;
            case 3: {
                int n = a.getSelectedUsers().size();
                // With nothing selected, no dialog is shown.
                if (n == 0) return;
                a.confirmAction(R.string.action_delete,
                        a.getResources().getQuantityString(R.plurals.confirm_delete_users, n, n),
                        new UserConfirmAction(a, null, (byte) 2));
                return;
            }
            case 4: {
                LinkedHashSet<String> plans = new LinkedHashSet<>();
                for (HotspotUser u : a.users) {
                    // removeUptimeTag is applied before each plan is added, and the LinkedHashSet
                    // drops duplicates while keeping first-seen order.
                    if (u.profile != null) plans.add(DateParser.removeUptimeTag(u.profile));
                }
                ArrayList<String> items = new ArrayList<>(plans);
                ArrayList<String> labels = new ArrayList<>(items);
                // labels has an extra "any" row at index 0, so labels[i+1] matches items[i].
                labels.add(0, a.getString(R.string.filter_plan_any));
                new DialogBuilder(a).setItems(labels.toArray(new String[0]),
                        new UserListChoiceListener(a, items, (byte) 0)).show();
                return;
            }
            case 5:
                a.planFilter = null;
                a.applyFilters();
                return;
            case 6: {
                LinkedHashSet<String> batches = new LinkedHashSet<>();
                for (HotspotUser u : a.users) {
                    if (u.commentHash != null && !u.commentHash.isEmpty()) batches.add(u.commentHash);
                }
                ArrayList<String> items = new ArrayList<>(batches);
                // The batches are sorted before the labels are built, so each formatted label
                // stays aligned with items at its index plus one.
                items.sort(new UserComparator((byte) 5));
                ArrayList<String> labels = new ArrayList<>();
                labels.add(a.getString(R.string.filter_batch_any));
                for (String batch : items) labels.add(a.formatDate(batch));
                new DialogBuilder(a).setItems(labels.toArray(new String[0]),
                        new UserListChoiceListener(a, items, (byte) 1)).show();
                return;
            }
            case 7:
                a.batchFilter = null;
                a.applyFilters();
                return;
            case 8: {
                String[] labels = {a.getString(R.string.filter_type_any), a.getString(R.string.login_type_pin),
                        a.getString(R.string.login_type_user_pass)};
                // Passing this as the list listener sends the choice to onClick(DialogInterface,
                // int).
                new DialogBuilder(a).setItems(labels, this).show();
                return;
            }
            // Kind 9 and any other unlisted kind clear the login type filter.
            default:
                a.typeFilter = -1;
                a.applyFilters();
        }
    }

    /** The login type picker (kind 8): row 0 any, 1 PIN only, 2 user and password. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Row 0 gives -1, the same value the clear actions use; rows 1 and 2 give 0 and 1.
        activity.typeFilter = which - 1;
        activity.applyFilters();
    }
}
