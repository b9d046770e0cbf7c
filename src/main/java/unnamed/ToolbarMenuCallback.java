package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Menu callback of a toolbar (library shell). */
public class ToolbarMenuCallback implements ActionMenuItemClickListener {
    public ToolbarShell toolbar;

    /**
     * Does nothing; toolbar stays null until assigned.
     */
    public void onPrepareMenu(MenuBuilder menu) {
    }
}
