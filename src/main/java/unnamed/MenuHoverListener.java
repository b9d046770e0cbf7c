package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

/** Hover role of Dispatcher (library shell). */
public interface MenuHoverListener {
    void onMenuChanged(MenuBuilder menu, MenuItemImpl item);

    void onMenuClosed(MenuBuilder menu, MenuItem item);
}
