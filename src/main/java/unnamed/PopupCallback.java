/*
 * Holds the settings for a menu shown in a popup window: the menu, the view it is anchored to, the
 * listeners and the placement values. Each setter only stores its value, with no check and no
 * other effect, so a change made while a popup is already open does not move it or show it again.
 * Fields keep Java's defaults (null, false or 0) until they are set.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A menu shown in a popup window: the settings PopupMenuHelper applies before showing it.
 */
public abstract class PopupCallback implements DialogHandle {
    public MenuBuilder menu;
    public View anchorView;
    public PopupWindow.OnDismissListener dismissListener;
    public MenuPresenterCallback callback;
    public boolean overlapAnchor;
    public boolean showTitle;
    public int gravity;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * No setter here writes this field, so it stays null unless it is assigned directly.
     */
    public Rect epicenterBounds;

    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    /**
     * Same as setCallback: both write the one callback field, so whichever is called last wins.
     */
    public void setPresenterCallback(MenuPresenterCallback callback) {
        setCallback(callback);
    }

    public void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Whether the menu's header title is shown above its items. */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }
}
