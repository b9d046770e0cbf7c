package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** One open menu of a cascading popup (library shell). */
public class ShowingMenuInfo {
    /**
     * Null until assigned; the field is public and can be replaced.
     */
    public MenuBuilder menu;
}
