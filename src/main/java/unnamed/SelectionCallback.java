/*
 * A MenuPresenterCallback expressed through two selection-named methods, which the default methods
 * call.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.annotation.NonNull;

public interface SelectionCallback extends MenuPresenterCallback {
  boolean isItemSelectable(@NonNull MenuBuilder menu);
  
  void onSelectionChanged(@NonNull MenuBuilder menu, boolean selected);

  // The same callback under appcompat's MenuPresenter.Callback names.
  @Override
  default boolean onOpenSubMenu(@NonNull MenuBuilder subMenu) {
    // Whatever isItemSelectable returns for the submenu is the onOpenSubMenu result.
    return isItemSelectable(subMenu);
  }

  @Override
  default void onCloseMenu(@NonNull MenuBuilder menu, boolean allMenusAreClosing) {
    // The allMenusAreClosing flag is passed on as the selected argument.
    onSelectionChanged(menu, allMenusAreClosing);
  }
}
