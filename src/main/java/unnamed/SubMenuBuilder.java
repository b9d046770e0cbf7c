package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** A submenu as Dispatcher's menu roles read it: its parent menu and the item that opens it (library shell). */
public class SubMenuBuilder extends MenuBuilder {
    public MenuBuilder mParentMenu;
    public MenuItemImpl mItem;

    /**
     * Both fields start null; whoever builds the submenu must set them.
     */
    public SubMenuBuilder(Context context) {
        super(context);
    }
}
