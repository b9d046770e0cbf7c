package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.annotation.NonNull;

/**
 * Decides whether a menu item may be selected and reports selection changes.
 */
public interface SelectionCallback {
  boolean isItemSelectable(@NonNull MenuBuilder menu);
  
  void onSelectionChanged(@NonNull MenuBuilder menu, boolean selected);
}
