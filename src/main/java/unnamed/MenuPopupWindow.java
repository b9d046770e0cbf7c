/*
 * A drop-down popup whose list is a MenuListView that reports hovers back to this window. The
 * window passes them on to an optional MenuHoverCallback. On API 28 and below, a static
 * initializer looks up PopupWindow's hidden setTouchModal(boolean) by reflection. The Method stays
 * null on newer APIs or when the lookup fails.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class MenuPopupWindow extends DropDownPopup implements MenuHoverListener {
    public static final Method setTouchModalMethod;
    /**
     * May be null, in which case hover events are dropped.
     */
    public MenuHoverCallback callback;

    public MenuPopupWindow(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public final PopupListView createDropDownList(Context context, boolean focusFlag) {
        MenuListView dropDownList = new MenuListView(context, focusFlag);
        // Registering this window as the listener routes list hovers through onMenuItemHover and
        // onMenuEntryHover.
        dropDownList.setHoverListener(this);
        return dropDownList;
    }

    @Override
    public final void onMenuItemHover(PopupMenuModel menu, MenuItem menuItem) {
        // Read into a local once, so the null check and the call use the same reference.
        MenuHoverCallback callback = this.callback;
        if (callback != null) {
            callback.onMenuItemHover(menu, menuItem);
        }
    }

    @Override
    public final void onMenuEntryHover(PopupMenuModel menu, PopupMenuItem menuItem) {
        MenuHoverCallback callback = this.callback;
        if (callback != null) {
            callback.onMenuEntryHover(menu, menuItem);
        }
    }

    // The hidden method is only looked up on API 28 and below
    static {
        Method declaredMethod = null;
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                declaredMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            }
        } catch (NoSuchMethodException ex) {
            Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
        }
        // Assigned outside the try, so the final field gets a value on every path.
        setTouchModalMethod = declaredMethod;
    }
}
