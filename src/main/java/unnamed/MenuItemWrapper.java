package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuItemWrapperICS;

/**
 * A platform MenuItem backed by a CompatMenuItem.
 */
public class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, CompatMenuItem item) {
        // Adds nothing; all behaviour comes from MenuItemWrapperICS.
        super(context, item);
    }
}
