package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

/** Hover role of Dispatcher (library shell). */
public interface MenuHoverListener {
    /**
     * Every method defaults to a no-op, so implementers override only the hover they need.
     */
    default void onMenuChanged(MenuBuilder menu, MenuItemImpl item) {
    }

    default void onMenuClosed(MenuBuilder menu, MenuItem item) {
    }

    /** Hover over an item / an entry of a popup menu list (MenuPopupWindow's side of this role). */
    default void onMenuItemHover(PopupMenuModel menu, MenuItem menuItem) {
    }

    default void onMenuEntryHover(PopupMenuModel menu, PopupMenuItem menuItem) {
    }
}
