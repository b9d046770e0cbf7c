/*
 * Single-method test on a menu item; ActionMenuItemForwarder calls it before checking whether the
 * item's popup is showing.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public interface ItemInvokeCheck {
    boolean matches(MenuItemImpl menuItemImpl);
}
