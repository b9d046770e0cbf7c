package unnamed;

/** Menu item of Dispatcher's menu roles (library shell). */
public class MenuItemImpl {
}
