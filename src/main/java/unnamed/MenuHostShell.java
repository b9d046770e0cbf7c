package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Menu providers of a toolbar (library shell). */
public class MenuHostShell {
    public final CopyOnWriteArrayList<MenuItemProvider> mMenuProviders = new CopyOnWriteArrayList<>();
}
