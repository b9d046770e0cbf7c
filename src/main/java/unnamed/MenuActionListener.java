/*
 * Callback contract for handling a selected menu item and for preparing the menu model.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;

public interface MenuActionListener {
    boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem menuItem);

    void onPrepareMenu(MenuBuilder menuModel);
}
