/*
 * Shows a menu as a plain list and opens submenus as dialogs. bindItem stores the menu and
 * refreshes the adapter, and a click on a list item runs that item through the menu. When a
 * submenu has visible items, shouldShowItem builds a second presenter for it. It makes a
 * MenuDialogController that presenter's callback, and the listener for clicks, keys and dismissal,
 * then shows the dialog over the current window. Selection changes go to the optional callback.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ListMenuPresenter
   implements AttachmentListener,
   AdapterView.OnItemClickListener {
   public Context context;
   public LayoutInflater inflater;
   public MenuBuilder menu;
   public SelectionCallback callback;
   public MenuAdapter adapter;
   public ExpandedMenuView menuView;

   public ListMenuPresenter(Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public final void setItemSelected(MenuBuilder menu, boolean selected) {
      SelectionCallback callback = this.callback;
      if (callback != null) {
         callback.onSelectionChanged(menu, selected);
      }

   }

   @Override
   public final boolean canSelect(MenuItemImpl item) {
      return false;
   }

   @Override
   public final boolean hasPendingItems() {
      return false;
   }

   @Override
   public final void onActionChosen(SelectionCallback callback) {
      throw null;
   }

   @Override
   public final boolean isEditable(MenuItemImpl item) {
      return false;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // The clicked position maps straight to the adapter's item, and the action runs with flags
      // 0.
      this.menu.performItemAction(this.adapter.getItem(position), 0);
   }

   @Override
   public final void clearSelection() {
      // No adapter may have been assigned yet, so the refresh is skipped until one exists.
      if (this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final void bindItem(Context context, MenuBuilder menu) {
      // The passed context replaces the stored one only while a context is already held; an
      // inflater is built from it only if none exists.
      if (this.context != null) {
         this.context = context;
         if (this.inflater == null) {
            this.inflater = LayoutInflater.from(context);
         }
      }

      this.menu = menu;
      if (this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final boolean shouldShowItem(SubMenuBuilder subMenu) {
      boolean hasVisibleItems = subMenu.hasVisibleItems();
      Context context = subMenu.getContext();
      if (!hasVisibleItems) {
         return false;
      } else {
         // Shows the submenu as a list dialog attached to the current window
         MenuDialogController popup = new MenuDialogController();
         popup.menu = subMenu;
         DialogHelper builder = new DialogHelper(context);
         DialogParams params = (DialogParams) builder.host;
         // The child presenter uses the controller as its callback, so selections inside the
         // dialog reach the controller rather than this presenter.
         ListMenuPresenter presenter = new ListMenuPresenter(params.context);
         popup.presenter = presenter;
         presenter.callback = popup;
         presenter.bindItem(context, subMenu);
         ListMenuPresenter listPresenter = popup.presenter;
         MenuAdapter adapter = listPresenter.adapter;
         // Reuses the child's adapter if binding created one, otherwise makes it here; that
         // adapter feeds the dialog's list.
         if (adapter == null) {
            adapter = new MenuAdapter(listPresenter);
            listPresenter.adapter = adapter;
         }

         params.adapter = adapter;
         params.itemClickListener = popup;
         View headerView = subMenu.getHeaderView();
         // A custom header view replaces the title and icon, so only one of the two is set.
         if (headerView != null) {
            params.view = headerView;
         } else {
            params.title = subMenu.getHeaderTitle();
            params.icon = subMenu.getHeaderIcon();
         }

         params.onKeyListener = popup;
         (popup.dialog = builder.create()).setOnDismissListener(popup);
         // Sets the window type and FLAG_ALT_FOCUSABLE_IM before show(), so the window is created
         // with them.
         WindowManager.LayoutParams attributes = popup.dialog.getWindow().getAttributes();
         attributes.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
         attributes.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
         popup.dialog.show();
         // Once the dialog is showing, the outer callback is told about the submenu. Its return
         // value is not read.
         SelectionCallback callback = this.callback;
         if (callback != null) {
            callback.isItemSelectable(subMenu);
         }

         return true;
      }
   }
}
