/*
 * Receives menu item additions and removals, plus hide and show events.
 */
package unnamed;

public interface MenuViewCallbacks {
   void onItemAdded(MenuItemSnapshot item);

   void onItemRemoved(MenuItemSnapshot item);

   void onHide();

   void onShow();
}
