package unnamed;

import android.content.Context;

/**
 * A popup menu's list; reports hovered entries to its hover listener.
 */
public class MenuListView extends PopupListView {
    /**
     * Null until setHoverListener is called, so hover events need it set first.
     */
    public MenuHoverListener hoverListener;

    public MenuListView(Context context, boolean hijackFocus) {
        super(context, hijackFocus);
    }

    public void setHoverListener(MenuHoverListener hoverListener) {
        this.hoverListener = hoverListener;
    }
}
