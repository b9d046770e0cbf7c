/*
 * Text watcher that acts only after each edit, with type choosing the screen: 0 refreshes the plan
 * summary, 1 the portal preview, any other value updates a user list's search filter. The target
 * is cast by type, so it must be the matching activity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrerel.tik.CreatePlanActivity;
import com.elrerel.tik.PortalActivity;
import com.elrerel.tik.UserListActivity;

import java.util.Locale;

public final class SearchWatcher implements TextWatcher
{
    public final byte type;
    public final BaseActivity target;

    public SearchWatcher(BaseActivity hostActivity, byte type) {
        this.type = type;
        this.target = hostActivity;
    }

    /**
     * The before and during callbacks stay empty; all work happens in afterTextChanged.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private final void notifyIdle(int arg0, int arg1, int arg2, CharSequence arg3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void notifyReset(int arg0, int arg1, int arg2, CharSequence arg3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0: {
                ((CreatePlanActivity)this.target).updateSummary();
                return;
            }
            case 1: {
                ((PortalActivity)this.target).updatePreview();
                return;
            }
            // The query is trimmed and lowercased with Locale.ROOT so filtering does not vary with
            // the device language; " Admin " becomes "admin".
            default: {
                ((UserListActivity)this.target).searchQuery = editable.toString().trim().toLowerCase(Locale.ROOT);
                ((UserListActivity)this.target).applyFilters();
                return;
            }
        }
    }

    private final void notifyFinish(int arg0, int arg1, int arg2, CharSequence arg3) {
    }

    private final void notifyBeforeEdit(int arg0, int arg1, int arg2, CharSequence arg3) {
    }

    private final void notifyEdit(int arg0, int arg1, int arg2, CharSequence arg3) {
    }

    private final void notifyAfterEdit(int arg0, int arg1, int arg2, CharSequence arg3) {
    }
}
