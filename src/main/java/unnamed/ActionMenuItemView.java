package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The appcompat action item view, keeping what it is given readable: popupData the popup callback
 * (when it is a MenuItemData), invokeCheck the item invoker, menuItem the item.
 */
public class ActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {
    public MenuItemData popupData;
    public ItemInvokeCheck invokeCheck;
    public MenuItemImpl menuItem;

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        // Kept only after super.initialize has accepted the item.
        menuItem = itemData;
    }

    @Override
    public void setItemInvoker(MenuBuilder.ItemInvoker invoker) {
        super.setItemInvoker(invoker);
        // A null invoker clears the check too, so the old invoker is not kept.
        invokeCheck = (invoker == null) ? null : invoker::invokeItem;
    }

    @Override
    public void setPopupCallback(PopupCallback popupCallback) {
        super.setPopupCallback(popupCallback);
        // Callbacks of any other type leave popupData null.
        popupData = (popupCallback instanceof MenuItemData) ? (MenuItemData) popupCallback : null;
    }
}
