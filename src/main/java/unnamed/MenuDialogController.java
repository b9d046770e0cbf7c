/*
 * Shows a menu as a list dialog and links dialog events back to the menu. A tap runs the presenter
 * adapter's item at the tapped position, keys other than Menu and Back go to menu shortcuts, and a
 * full press and release of Menu or Back closes the menu and the dialog. Closing this menu, or all
 * menus, dismisses the dialog, and dismissing the dialog calls the presenter with the menu and
 * true.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public final class MenuDialogController implements DialogKeyHandler, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, SelectionCallback {
    /**
     * menu, presenter and dialog must all be set before any dialog event arrives; the handlers do
     * not check menu or presenter for null.
     */
    public MenuBuilder menu;
    public ListMenuPresenter presenter;
    public ThemedAlertDialog dialog;

    @Override
    public final boolean isItemSelectable(MenuBuilder subMenuBuilder) {
        // Returns false for every menu passed in.
        return false;
    }

    @Override
    public final void onSelectionChanged(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (allMenusAreClosing || menuBuilder == this.menu) {
            ThemedAlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MenuBuilder menuBuilder = this.menu;
        ListMenuPresenter menuPresenter = this.presenter;
        // The adapter is created here on first use, so a tap works even if nothing else has built
        // it yet.
        if (menuPresenter.adapter == null) {
            menuPresenter.adapter = new MenuAdapter(menuPresenter);
        }
        menuBuilder.performItemAction(menuPresenter.adapter.getItem(which), null, 0);
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.setItemSelected(this.menu, true);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        MenuBuilder menuBuilder = this.menu;
        // Any key other than Menu and Back is tried as a shortcut.
        if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK) {
            return menuBuilder.performShortcut(keyCode, keyEvent, 0);
        }
        // Tracking starts only on the first down event, not on key repeats.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                    if (keyDispatcherState != null) {
                        keyDispatcherState.startTracking(keyEvent, this);
                        return true;
                    }
                }
            }
        } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && !keyEvent.isCanceled()) {
            Window window = this.dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                    if (keyDispatcherState != null && keyDispatcherState.isTracking(keyEvent)) {
                        menuBuilder.close(true);
                        dialogInterface.dismiss();
                        return true;
                    }
                }
            }
        }
        // Menu or Back events that are not handled above, e.g. a repeat or a window without a
        // dispatcher state, are still offered as shortcuts.
        return menuBuilder.performShortcut(keyCode, keyEvent, 0);
    }
}
