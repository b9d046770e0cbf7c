package unnamed;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu a popup list shows.
 */
public class PopupMenuModel extends MenuBuilder {
    /**
     * It adds nothing to MenuBuilder beyond a type in this package.
     */
    public PopupMenuModel(Context context) {
        super(context);
    }
}
