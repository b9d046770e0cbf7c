package unnamed;

import android.view.View;

/**
 * An action menu's state: its menu and view, the overflow button and the popups open on it.
 */
public class ActionMenuController {
    public MenuModel menu;
    /**
     * Kept as Object, so a posted open can only be cancelled when it is a View.
     */
    public Object menuView;
    public View overflowButton;
    public OverflowPopupHelper overflowPopup;
    public Object actionButtonPopup;
    /**
     * Non-null while an open is posted and has not run yet.
     */
    public Runnable postedOpenRunnable;
    public Dispatcher popupPresenterCallback;
}
