package unnamed;

import android.view.View;

/** An action menu presenter: the overflow popup, an action item's submenu popup and the open submenu. */
public class ActionMenuPresenter extends ActionMenuController {
    public PopupMenuHelper popupHelper;
    public PopupMenuHelper itemPopupHelper;
    public Object openSubMenu;

    /** Cancels a posted open, else dismisses the overflow popup; true when either happened. */
    public boolean hideOverflowMenu() {
        // A pending open counts as the overflow. Once it is cancelled, the popup is not checked in
        // the same call.
        if (postedOpenRunnable != null && menuView instanceof View) {
            ((View) menuView).removeCallbacks(postedOpenRunnable);
            postedOpenRunnable = null;
            return true;
        }
        if (popupHelper != null && popupHelper.isShowing()) {
            popupHelper.getPopup().dismiss();
            return true;
        }
        return false;
    }

    public void dismissPopups() {
        // The result is ignored; the item's submenu popup is closed either way.
        hideOverflowMenu();
        if (itemPopupHelper != null && itemPopupHelper.isShowing()) {
            itemPopupHelper.getPopup().dismiss();
        }
    }
}
