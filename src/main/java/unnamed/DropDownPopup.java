package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.PopupWindow;

/**
 * A popup window holding a drop-down list: the window, its handler and the delayed expand task.
 */
public class DropDownPopup {
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread built this.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedPopupTask expandTask = new DelayedPopupTask();
    public PopupWindow popup;

    /**
     * Leaves popup null; only the other constructor creates the window.
     */
    public DropDownPopup() {
    }

    public DropDownPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The list view the popup shows its entries in. */
    public PopupListView createDropDownList(Context context, boolean hijackFocus) {
        // hijackFocus is passed through unchanged to the list view.
        return new PopupListView(context, hijackFocus);
    }
}
