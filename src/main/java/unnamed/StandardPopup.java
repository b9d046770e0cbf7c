/*
 * Lists a menu's visible items in a modal dropdown anchored to a view, placed by the gravity,
 * offsets and epicenter inherited from PopupCallback. Clicking a row performs its menu item and
 * dismisses the popup.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ListPopupWindow;
import java.util.ArrayList;

/**
 * A menu popup listing the menu's visible items under the anchor; choosing one performs it and
 * closes the popup.
 */
public class StandardPopup extends PopupCallback {
    public final Context context;
    public final ListPopupWindow window;
    public final boolean overflowOnly;
    public final ArrayList<MenuItem> items = new ArrayList<>();

    public StandardPopup(int defStyleAttr, int defStyleRes, MenuBuilder menu, Context context, View anchorView, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.window = new ListPopupWindow(context, null, defStyleAttr, defStyleRes);
        this.window.setModal(true);
        this.window.setOnItemClickListener((parent, view, position, id) -> {
            // The item is looked up by its position in items, which show() fills in the same order
            // as the adapter's titles.
            this.menu.performItemAction(items.get(position), 0);
            dismiss();
        });
    }

    @Override
    public void show() {
        items.clear();
        ArrayList<CharSequence> titles = new ArrayList<>();
        for (MenuItem item : menu.getVisibleItems()) {
            items.add(item);
            titles.add(item.getTitle());
        }
        // A new adapter is built on every show, so items made visible or hidden since the last
        // show are reflected; each title uses the platform's one-line layout.
        window.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        window.setAnchorView(anchorView);
        window.setDropDownGravity(gravity);
        window.setHorizontalOffset(horizontalOffset);
        window.setVerticalOffset(verticalOffset);
        window.setEpicenterBounds(epicenterBounds);
        // The placement settings and dismiss listener are reapplied on each show, so values
        // changed in between take effect the next time the popup opens.
        window.setOnDismissListener(dismissListener);
        window.show();
    }

    @Override
    public boolean isShowing() {
        return window.isShowing();
    }

    @Override
    public void dismiss() {
        window.dismiss();
    }

    @Override
    public ListView getContentView() {
        return window.getListView();
    }
}
