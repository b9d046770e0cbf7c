package unnamed;

import android.view.MenuItem;

/**
 * A toolbar menu click without a result; screens wrap it in a Toolbar.OnMenuItemClickListener.
 */
public interface MenuItemClickHandler {
    /**
     * Returns nothing. The wrapping listener decides whether the click counts as handled.
     */
    void onMenuItemClick(MenuItem item);
}
