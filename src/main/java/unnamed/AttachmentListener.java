/*
 * Declares the callbacks an implementer supplies to a menu system: marking a menu selected,
 * deciding whether items can be selected or edited and whether submenus show, binding to a
 * context, and clearing selection.
 */
package unnamed;

import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;

public interface AttachmentListener {

    void setItemSelected(MenuBuilder menuBuilder, boolean selected);

    boolean canSelect(MenuItemImpl menuItemImpl);

    boolean shouldShowItem(SubMenuBuilder subMenuBuilder);

    void onActionChosen(SelectionCallback selectionCallback);

    void bindItem(Context context, MenuBuilder menuBuilder);

    boolean isEditable(MenuItemImpl menuItemImpl);

    boolean hasPendingItems();

    void clearSelection();
}
