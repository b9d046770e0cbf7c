package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;

/** The popup callback an action item view is given. */
public abstract class MenuItemData extends ActionMenuItemView.PopupCallback {
}
