/*
 * Wraps a popup menu helper in one of two forms chosen by the constructor: a submenu popup built
 * from a SubMenuBuilder, and an overflow popup built from a plain MenuBuilder. Both constructors
 * copy the owner controller's presenter callback into the helper and into any popup that already
 * exists, so menu events from either form reach the same dispatcher. On dismissal each form clears
 * the controller's reference to itself before the base dismissal runs, and the overflow form also
 * closes the whole menu.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.elrerel.tik.R;

public final class ActionMenuPopup extends PopupMenuHelper
{
    // 0 when built from a SubMenuBuilder, 1 when built from a MenuBuilder
    public final byte kind;
    public final ActionMenuController controller;

    public ActionMenuPopup(ActionMenuController owner, Context context, SubMenuBuilder subMenuBuilder, View view)
    {
        super(R.attr.actionOverflowMenuStyle,
                0, subMenuBuilder, context, view, false);
        kind = 0;
        controller = owner;
        // A submenu whose item is not shown as an action button has no view of its own to anchor
        // to, so the popup anchors to the overflow button, or to the menu view when the controller
        // has no overflow button.
        if (!((MenuItemImpl) subMenuBuilder.getItem()).isActionButton())
        {
            View overflowButton = owner.overflowButton;
            anchorView = (overflowButton == null) ? (View)owner.menuView : overflowButton;
        }
        final Dispatcher popupPresenterCallback = this.controller.popupPresenterCallback;
        this.presenterCallback = popupPresenterCallback;
        PopupCallback popup = this.popup;
        // The popup can be null at this point; only an existing one is handed the callback here.
        if (popup != null)
        {
            popup.setPresenterCallback(popupPresenterCallback);
        }
    }

    public ActionMenuPopup(ActionMenuController owner, Context context,
                         MenuBuilder menuBuilder, View anchorView)
    {
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder,
                context, anchorView, true);
        kind = 1;
        controller = owner;
        // Aligns the overflow popup to the end edge.
        gravity = Gravity.END;
        final Dispatcher popupPresenterCallback = this.controller.popupPresenterCallback;
        this.presenterCallback = popupPresenterCallback;
        PopupCallback popup = this.popup;
        if (popup != null)
        {
            popup.setPresenterCallback(popupPresenterCallback);
        }
    }

    @Override
    public final void onDismissed()
    {
        switch (kind) {
            case 0:
                ActionMenuController submenuOwner = controller;
                // Clearing the controller's field lets it see that no submenu popup is showing any
                // more.
                submenuOwner.actionButtonPopup = null;
                super.onDismissed();
                break;
            default:
                ActionMenuController overflowOwner = controller;
                MenuBuilder menuBuilder = overflowOwner.menu;
                if (menuBuilder != null)
                {
                    // Passing true closes the menu together with all of its open submenus, not
                    // just this popup.
                    menuBuilder.close(true);
                }
                overflowOwner.overflowPopup = null;
                super.onDismissed();
                break;
        }
    }
}
