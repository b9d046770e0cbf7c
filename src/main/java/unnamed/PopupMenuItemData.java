package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;

/** An action item's popup callback: the popup of the presenter's item submenu. */
public final class PopupMenuItemData extends MenuItemData {
    /**
     * This is the presenter whose submenu popup this callback stands for.
     */
    public final ActionMenuPresenter item;

    public PopupMenuItemData(ActionMenuPresenter item) {
        this.item = item;
    }

    /** Its popup is read as item.itemPopupHelper (a DialogHandle); none is served as a ShowableListMenu. */
    @Override
    public ShowableListMenu getPopup() {
        return null;
    }
}
