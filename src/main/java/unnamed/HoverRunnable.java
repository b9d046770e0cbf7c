/*
 * Runnable that keeps the dispatcher, the next showing menu, the hovered item and its menu
 * builder, all fixed when it is created, for a delayed hover action.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Delayed hover action of Dispatcher's hover role (library shell; does nothing). */
public final class HoverRunnable implements Runnable {
    public final Dispatcher owner;
    public final ShowingMenuInfo next;
    public final MenuItemImpl item;
    public final MenuBuilder menu;

    public HoverRunnable(Dispatcher owner, ShowingMenuInfo next, MenuItemImpl item, MenuBuilder menu) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
    }
}
