package unnamed;

import android.view.MenuItem;

/**
 * Receives selection and preparation events for a menu model.
 */
public interface MenuActionListener {
    boolean onMenuItemSelected(MenuModel menuModel, MenuItem menuItem);

    void onPrepareMenu(MenuModel menuModel);
}
