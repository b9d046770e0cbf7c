package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The menu providers of a toolbar. */
public class MenuHostShell {
    /**
     * Copy-on-write, so providers can be added or removed while the list is being iterated.
     */
    public final CopyOnWriteArrayList<MenuItemProvider> mMenuProviders = new CopyOnWriteArrayList<>();
}
