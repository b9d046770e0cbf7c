package unnamed;

/**
 * Receives the hover events a MenuPopupWindow passes on.
 */
public interface MenuHoverCallback extends MenuHoverListener {
}
