package unnamed;

import android.view.View;

/** Forwards a long press on a menu view to the popup it opens (ActionMenuItemForwarder's base). */
public abstract class ActionMenuItemBase {
    public final View source;

    public ActionMenuItemBase(View source) {
        this.source = source;
    }

    /** The popup the gesture goes to, or null. */
    public abstract DialogHandle getPopup();

    /** Forwarding starts; true when the popup took over. */
    public abstract boolean performItemClick();

    /** Forwarding stops: a showing popup is dismissed. */
    public boolean onForwardingLongClick() {
        DialogHandle popup = getPopup();
        // A null or hidden popup is left alone.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Always reports the gesture as consumed, even with no popup showing.
        return true;
    }
}
