package unnamed;

import android.widget.PopupWindow;

/**
 * A popup list: its window, and how to refresh or dismiss it when the data changes.
 */
public class ListPopup {
    public PopupWindow popupWindow;

    public void refresh() {
    }

    /**
     * Does nothing when no window was set.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
