package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Target of Dispatcher's selection role (library shell). */
public class OverflowMenuPresenter {
    /**
     * Both fields are null until set from outside.
     */
    public SelectionCallback callback;
    public MenuBuilder menu;
}
