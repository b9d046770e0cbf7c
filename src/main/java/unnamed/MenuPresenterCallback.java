package unnamed;

import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Told when a menu popup closes or opens a submenu.
 */
public interface MenuPresenterCallback extends MenuPresenter.Callback {
}
