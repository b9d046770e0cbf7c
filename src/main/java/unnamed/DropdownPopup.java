package unnamed;

import android.view.View;

/**
 * A spinner's drop-down popup and the view it is anchored to.
 */
public class DropdownPopup {
    /**
     * Null until a caller assigns the anchor.
     */
    public View anchorView;
}
