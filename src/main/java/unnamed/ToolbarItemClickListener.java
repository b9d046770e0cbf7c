package unnamed;

import android.view.MenuItem;

/** Toolbar item click listener (library shell). */
public interface ToolbarItemClickListener {
    /**
     * Returns true when the click was handled.
     */
    boolean onMenuItemClick(MenuItem item);
}
