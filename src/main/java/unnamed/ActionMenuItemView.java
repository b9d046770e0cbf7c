package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * The appcompat action item view, keeping what it is given readable: m the popup callback (when it
 * is a MenuItemData), k the item invoker, h the item.
 */
public class ActionMenuItemView extends androidx.appcompat.view.menu.ActionMenuItemView {
    public MenuItemData m;
    public ItemInvokeCheck k;
    public MenuItemImpl h;

    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(MenuItemImpl itemData, int menuType) {
        super.initialize(itemData, menuType);
        h = itemData;
    }

    @Override
    public void setItemInvoker(MenuBuilder.ItemInvoker invoker) {
        super.setItemInvoker(invoker);
        k = (invoker == null) ? null : invoker::invokeItem;
    }

    @Override
    public void setPopupCallback(PopupCallback popupCallback) {
        super.setPopupCallback(popupCallback);
        m = (popupCallback instanceof MenuItemData) ? (MenuItemData) popupCallback : null;
    }
}
