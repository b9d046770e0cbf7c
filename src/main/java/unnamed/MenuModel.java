package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu with the callback told before it is shown.
 */
public class MenuModel extends MenuBuilder {
    /**
     * Null unless assigned; set it before the menu is shown.
     */
    public MenuCallback callback;

    public MenuModel(Context context) {
        super(context);
    }
}
