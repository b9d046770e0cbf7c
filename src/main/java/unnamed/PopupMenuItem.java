package unnamed;

/**
 * An entry of a popup menu list.
 */
public class PopupMenuItem {
}
