/*
 * When the dropdown popup closes, this removes the given global layout listener from the anchor
 * view's tree observer, so the listener stops running for a popup that is gone.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissLayoutListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup popup;
    public final PopupLayoutListener layoutListener;

    public DismissLayoutListener(DropdownPopup popup, PopupLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.anchorView.getViewTreeObserver();
        // Guards against a null observer so that dismissal does not throw.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
