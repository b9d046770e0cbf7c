package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

/**
 * Tracks the one menu item whose action view is expanded in the toolbar, and keeps the other
 * children set aside while it is.
 */
public final class ToolbarExpandPresenter implements AttachmentListener {
   public MenuBuilder menu;
   public MenuItemImpl expandedItem;
   public final Toolbar toolbar;

   public ToolbarExpandPresenter(Toolbar toolbar) {
      this.toolbar = toolbar;
   }

   @Override
   public final boolean canSelect(MenuItemImpl item) {
      // Collapses the expanded view, tells a collapsible action view about it and restores the
      // hidden children. Always returns true.
      Toolbar toolbar1 = this.toolbar;
      View expandedView = toolbar1.i;
      if(expandedView instanceof ActionView) {
         ((ActionViewHolder)((ActionView)expandedView)).wrapped.onActionViewCollapsed();
      }

      toolbar1.removeView(toolbar1.i);
      toolbar1.removeView(toolbar1.h);
      toolbar1.i = null;
      ArrayList hiddenViews = toolbar1.E;
      int index;
      // isEditable stored children from last to first, so adding them back from the end of the
      // list restores their order.
      for(index = hiddenViews.size() - 1; index >= 0; --index) {
         toolbar1.addView(((View)hiddenViews.get(index)));
      }

      hiddenViews.clear();
      this.expandedItem = null;
      toolbar1.requestLayout();
      item.actionViewExpanded = false;
      item.menu.onItemsChanged(false);
      toolbar1.t();
      return true;
   }

   @Override
   public final void clearSelection() {
      // The expanded item is kept while it is still in the current menu; with no menu, or once it
      // is gone, it is collapsed.
      if(this.expandedItem != null) {
         MenuBuilder current = this.menu;
         if(current != null) {
            int count = current.items.size();
            int index;
            for(index = 0; index < count; ++index) {
               if(this.menu.getItem(index) == this.expandedItem) {
                  return;
               }
            }
         }

         this.canSelect(this.expandedItem);
      }
   }

   @Override
   public final void initForMenu(Context context, MenuBuilder menu) {
      // Changing menus first collapses any item expanded in the previous one.
      MenuBuilder current = this.menu;
      if(current != null) {
         MenuItemImpl item = this.expandedItem;
         if(item != null) {
            current.collapseItem(item);
         }
      }

      this.menu = menu;
   }

   @Override
   public final boolean isEditable(MenuItemImpl item) {
      Toolbar toolbar1 = this.toolbar;
      toolbar1.c();
      ViewParent parent = toolbar1.h.getParent();
      // A view can have only one parent, so it is detached from any other parent before being
      // added here.
      if(parent != toolbar1) {
         if((parent instanceof ViewGroup)) {
            ((ViewGroup)parent).removeView(toolbar1.h);
         }

         toolbar1.addView(toolbar1.h);
      }

      View actionView = item.getActionView();
      toolbar1.i = actionView;
      this.expandedItem = item;
      ViewParent actionParent = actionView.getParent();
      if(actionParent != toolbar1) {
         if((actionParent instanceof ViewGroup)) {
            ((ViewGroup)actionParent).removeView(toolbar1.i);
         }

         ToolbarLayoutParams params = Toolbar.h();
         // Keeps the vertical gravity bits of toolbar1.n and aligns to the start.
         params.gravity = toolbar1.n & 112 | 8388611;
         // view type 2 marks the expanded action view
         params.viewType = 2;
         toolbar1.i.setLayoutParams(params);
         toolbar1.addView(toolbar1.i);
      }

      int index;
      for(index = toolbar1.getChildCount() - 1; index >= 0; --index) {
         View child = toolbar1.getChildAt(index);
         // Every child except expanded action views and toolbar1.a is moved into E, so only the
         // expanded view remains.
         if((((ToolbarLayoutParams)child.getLayoutParams()).viewType != 2) && (child != toolbar1.a)) {
            toolbar1.removeViewAt(index);
            toolbar1.E.add(child);
         }
      }

      toolbar1.requestLayout();
      item.actionViewExpanded = true;
      item.menu.onItemsChanged(false);
      View expandedView = toolbar1.i;
      if((expandedView instanceof ActionView)) {
         ((ActionViewHolder)((ActionView)expandedView)).wrapped.onActionViewExpanded();
      }

      toolbar1.t();
      return true;
   }

   @Override
   public final void setItemSelected(MenuBuilder menu, boolean allItemsCollapsed) {
   }

   @Override
   public final boolean shouldShowItem(SubMenuBuilder subMenu) {
      return false;
   }

   @Override
   public final boolean hasPendingItems() {
      return false;
   }
}
