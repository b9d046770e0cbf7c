/*
 * Feeds a popup list from a ListMenuPresenter's menu. The count, item lookup and row views all
 * read the menu's current non-action items, so each call follows whatever that menu holds at the
 * time. Rows are inflated from the app-compat list-menu item layout only when the list has no view
 * to recycle.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;

import com.elrerel.tik.R;

/** The list of a ListMenuPresenter: its menu's non-action items, one list-menu row each. */
public final class MenuAdapter extends BaseAdapter {
    public final ListMenuPresenter presenter;

    public MenuAdapter(ListMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return presenter.menu.getNonActionItems().size();
    }

    @Override
    public MenuItemImpl getItem(int position) {
        return presenter.menu.getNonActionItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a particular menu
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = presenter.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
        }
        ((MenuView.ItemView) convertView).initialize(getItem(position), 0);
        return convertView;
    }
}
