/*
 * Records that a dropdown was dismissed: sets the host's dismissed flag, stamps the uptime clock,
 * then closes it through setOpen(false).
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

    public final DropdownHost owner;

    public DropdownDismissListener(DropdownHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        owner.dismissed = true;
        owner.dismissTime = SystemClock.uptimeMillis();
        owner.setOpen(false);
    }
}
