package unnamed;

import android.view.View;

/**
 * The overflow menu popup of an action menu: shown under anchorView when the overflow button is
 * pressed.
 */
public class OverflowPopupHelper {
    public View anchorView;
    public StandardPopup popup;

    public boolean isShowing() {
        // A null popup counts as not showing.
        return popup != null && popup.isShowing();
    }

    /** Shows the popup, at (x, y) from the anchor when useOffsets is set. */
    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        if (popup == null) {
            // Without a popup there is nothing to show, so the call is ignored.
            return;
        }
        popup.setAnchorView(anchorView);
        // Without offsets, the popup keeps whatever offsets it last had.
        if (useOffsets) {
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
        }
        popup.setShowTitle(showTitle);
        popup.show();
    }
}
