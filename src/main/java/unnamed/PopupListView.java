package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a drop-down popup; hijackFocus makes it act focused while the popup shows.
 */
public class PopupListView extends ListView {
    public final boolean hijackFocus;

    public PopupListView(Context context, boolean hijackFocus) {
        super(context);
        this.hijackFocus = hijackFocus;
    }

    @Override
    public boolean hasFocus() {
        // With hijackFocus set, both checks answer true whether or not the list really holds
        // focus.
        return hijackFocus || super.hasFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }
}
