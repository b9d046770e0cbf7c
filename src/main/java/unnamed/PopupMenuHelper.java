/*
 * Builds and shows a menu popup for an anchor view, picking the popup kind lazily on first use.
 * getPopup creates a CascadingPopup when the display's smaller real side reaches a dimension
 * resource, and a StandardPopup otherwise. It then copies the helper's settings into the popup and
 * caches it. onDismissed clears the cache, so the next show builds a fresh popup with the current
 * settings. showAt can position the popup and set its epicenter before showing it.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elrerel.tik.R;

public class
PopupMenuHelper {

    public final Context context;
    public final MenuBuilder menu;
    public boolean overlapAnchor;
    public PopupWindow.OnDismissListener dismissListener;
    public View anchorView;
    public PopupCallback popup;
    public final boolean modal;
    public final int defStyleAttr;
    public final int defStyleRes;
    public MenuPresenterCallback presenterCallback;
    public int gravity = Gravity.START;
    /**
     * This single listener instance is given to every popup the helper builds.
     */
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);

    public
    PopupMenuHelper(int defStyleAttr, int defStyleRes, MenuBuilder menu, Context context, View anchorView, boolean modal) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.modal = modal;
        this.defStyleAttr = defStyleAttr;
        this.defStyleRes = defStyleRes;
    }

    public final PopupCallback getPopup() {
        if (popup == null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            Point point = new Point();
            display.getRealSize(point);
            // Keeping the smaller side makes the choice the same in both orientations. For
            // example, a 1080x2400 display compares 1080 against the threshold.
            point.x = (point.x < point.y) ? point.x : point.y;

            // Wide enough screens get the cascading popup, others the standard one
            PopupCallback popupCallback = (point.x >= context.getResources()
                                               .getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) ? new CascadingPopup(context,
                    anchorView, defStyleAttr, defStyleRes, modal) : new StandardPopup(defStyleAttr, defStyleRes,
                    menu, context, anchorView, modal);
            // Settings are copied only at creation. Later changes to gravity, overlapAnchor or
            // presenterCallback do not reach a cached popup until it is dismissed and rebuilt.
            popupCallback.setMenu(menu);
            popupCallback.setOnDismissListener(internalDismissListener);
            popupCallback.setAnchorView(anchorView);
            popupCallback.setCallback(presenterCallback);
            popupCallback.setOverlapAnchor(overlapAnchor);
            popupCallback.setGravity(gravity);

            this.popup = popupCallback;
        }

        return popup;
    }

    public final boolean isShowing() {
        // Returns false when no popup has been built yet or a dismissal has cleared it.
        DialogHandle popupCallback = popup;
        return ((popupCallback != null) && popupCallback.isShowing());
    }

    public void onDismissed() {
        // Dropping the cached popup makes the next getPopup build a new one.
        popup = null;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * When hasPosition is false, the popup shows with whatever offsets it already holds; showTitle
     * is applied in both cases.
     */
    public final void showAt(int x, int y, boolean hasPosition, boolean showTitle) {
        PopupCallback popup = getPopup();
        popup.setShowTitle(showTitle);
        if (hasPosition) {
            // For end-aligned menus x is moved left by the anchor width so the popup's right edge
            // sits at the touch point.
            if (((Gravity.getAbsoluteGravity(gravity, anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT)) {
                x -= anchorView.getWidth();
            }

            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);

            // The epicenter is a square 48 dp wide, centred on the adjusted point. At density 2.0,
            // half is 48, so x=100 and y=200 give bounds from (52,152) to (148,248).
            float halfSize = context.getResources().getDisplayMetrics().density * 48.0f / 2.0f;
            int half = (int) halfSize;
            popup.epicenterBounds = new Rect(x - half, y - half, x + half, y + half);
        }

        popup.show();

    }

}
