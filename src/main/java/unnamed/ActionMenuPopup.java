package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;
import android.content.Context;
import android.view.View;

import com.elrerel.tik.R;

/**
 * Popup for the overflow menu (kind 1) or a submenu (kind 0). On dismissal it clears the matching
 * popup field on the controller.
 */
public final class ActionMenuPopup extends PopupMenuHelper
{
    // 0 when built from a SubMenuBuilder, 1 when built from a MenuBuilder
    public final byte kind;
    public final ActionMenuController menuButton;

    public ActionMenuPopup(ActionMenuController toolbarWidgetWrapper, Context context, SubMenuBuilder subMenuBuilder, View view)
    {
        super(R.attr.actionOverflowMenuStyle,
                0, subMenuBuilder, context, view, false);
        kind = 0;
        menuButton = toolbarWidgetWrapper;
        // Unless the submenu item has flag 32, the popup anchors to the overflow button, or to
        // menuView when there is no overflow button.
        if (!((MenuItemImpl) subMenuBuilder.getItem()).isActionButton())
        {
            View view2 = toolbarWidgetWrapper.overflowButton;
            anchorView = (view2 == null) ? (View)toolbarWidgetWrapper.menuView : view2;
        }
        // The callback is set on this helper and on any existing popup, so both report through the
        // controller.
        final Dispatcher popupPresenterCallback = this.menuButton.popupPresenterCallback;
        this.presenterCallback = popupPresenterCallback;
        PopupCallback menuPopupHelper = this.popup;
        if (menuPopupHelper != null)
        {
            menuPopupHelper.setPresenterCallback(popupPresenterCallback);
        }
    }

    public ActionMenuPopup(ActionMenuController toolbarWidgetWrapper, Context context,
                         MenuBuilder menuBuilder, View anchorView)
    {
        super(R.attr.actionOverflowMenuStyle, 0, menuBuilder,
                context, anchorView, true);
        kind = 1;
        menuButton = toolbarWidgetWrapper;
        // 8388613 is Gravity.END, which aligns the overflow popup to the end edge.
        gravity = 8388613;
        final Dispatcher popupPresenterCallback = this.menuButton.popupPresenterCallback;
        this.presenterCallback = popupPresenterCallback;
        PopupCallback menuPopupHelper = this.popup;
        if (menuPopupHelper != null)
        {
            menuPopupHelper.setPresenterCallback(popupPresenterCallback);
        }
    }

    @Override
    public final void onDismissed()
    {
        switch (kind) {
            case 0:
                ActionMenuController toolbarWidgetWrapper1 = menuButton;
                toolbarWidgetWrapper1.actionButtonPopup = null;
                super.onDismissed();
                break;
            default:
                ActionMenuController toolbarWidgetWrapper = menuButton;
                MenuBuilder menuBuilder = toolbarWidgetWrapper.menu;
                if (menuBuilder != null)
                {
                    // Closing the overflow closes the whole menu before its reference is cleared.
                    menuBuilder.close(true);
                }
                toolbarWidgetWrapper.overflowPopup = null;
                super.onDismissed();
                break;
        }
    }
}
