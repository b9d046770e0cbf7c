package unnamed;

/**
 * Told before a menu is shown, so it can update its items.
 */
public interface MenuCallback {
    /**
     * Called before each showing, so items can be enabled or changed first.
     */
    void onPrepareMenu(MenuModel menu);
}
