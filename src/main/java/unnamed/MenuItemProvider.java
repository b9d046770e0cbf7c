package unnamed;

/** A menu provider of a toolbar: handler.handleItemSelected() (library shell). */
public class MenuItemProvider {
    public MenuItemProvider handler;

    /**
     * Always false here, so the item is reported as not handled.
     */
    public boolean handleItemSelected() {
        return false;
    }
}
