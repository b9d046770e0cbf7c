package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.elrerel.tik.UserListActivity;

/**
 * Enabled only in the voucher list's selection mode: Back then leaves selection mode instead of
 * closing the screen.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final UserListActivity activity;
    public final byte kind;

    public BackPressCallback(UserListActivity activity, byte kind) {
        // Starts disabled, so Back closes the screen until selection mode turns this callback on.
        super(false);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        // Back only leaves selection mode here; the screen stays open.
        activity.setSelectionMode(false);
    }
}
