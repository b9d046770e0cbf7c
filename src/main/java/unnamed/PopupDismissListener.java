package unnamed;

import android.widget.PopupWindow;

/**
 * Tells a PopupMenuHelper that its popup was dismissed.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper helper;

    public PopupDismissListener(PopupMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        // Every dismissal is passed on, however the popup was closed.
        helper.onDismissed();
    }
}
