/*
 * Handles forwarded touches and clicks for either an action menu item view (kind 0) or an overflow
 * button (kind 1), switching on the kind byte in each call. getPopup finds the popup that belongs
 * to the item or to the presenter. performItemClick uses that popup to decide whether a click was
 * handled. onForwardingLongClick adds overflow-only popup dismissal and defers every other kind to
 * the base class.
 */
package unnamed;

import android.view.View;

public final class ActionMenuItemForwarder extends ActionMenuItemBase {
    public final View view;
    /**
     * Set only by the constructors: 0 for an ActionMenuItemView, 1 for an OverflowButton; any
     * value other than 0 takes the overflow branches in getPopup and performItemClick.
     */
    public final byte kind;

    /**
     * The second argument goes to the base class, while the first is stored as the view that all
     * three overrides cast and read.
     */
    public ActionMenuItemForwarder(OverflowButton overflowButton, OverflowButton view) {
        super(view);
        this.kind = 1;
        this.view = overflowButton;
    }

    public ActionMenuItemForwarder(ActionMenuItemView view) {
        super(view);
        this.kind = 0;
        this.view = view;
    }

    @Override
    public final DialogHandle getPopup() {
        byte kind = this.kind;
        PopupCallback popupCallback = null;
        View view = this.view;
        switch (kind) {
            case 0:
                MenuItemData itemData = ((ActionMenuItemView) view).popupData;
                if (itemData != null) {
                    PopupMenuHelper popupHelper = ((PopupMenuItemData) itemData).item.itemPopupHelper;
                    if (popupHelper != null) {
                        popupCallback = popupHelper.getPopup();
                    }
                }
                return popupCallback;
            default:
                ActionMenuPresenter presenter = ((OverflowButton) view).presenter;
                PopupMenuHelper popupHelper = presenter.popupHelper;
                return popupHelper != null ? popupHelper.getPopup() : popupCallback;
        }
    }

    @Override
    public final boolean performItemClick() {
        byte kind = this.kind;
        boolean handled = true;
        View view = this.view;
        switch (kind) {
            case 0:
                ActionMenuItemView actionView = (ActionMenuItemView) view;
                ItemInvokeCheck itemInvokeCheck = actionView.invokeCheck;
                if (itemInvokeCheck != null && itemInvokeCheck.matches(actionView.menuItem)) {
                    DialogHandle handle = getPopup();
                    if (handle != null && handle.isShowing()) {
                        return handled;
                    }
                }
                return false;
            default:
                OverflowButton menuView = (OverflowButton) view;
                menuView.presenter.hideOverflowMenu();
                return true;
        }
    }

    @Override
    public boolean onForwardingLongClick() {
        switch (kind) {
            case 1:
                OverflowButton overflowButton = (OverflowButton) view;
                ActionMenuPresenter presenter = overflowButton.presenter;
                boolean consumed;
                if (presenter.openSubMenu != null) {
                    consumed = false;
                } else {
                    presenter.dismissPopups();
                    consumed = true;
                }
                return consumed;
            default:
                return super.onForwardingLongClick();
        }
    }
}
