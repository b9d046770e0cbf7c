package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The plain item list of a DialogHelper dialog.
 */
public final class ItemsAdapter extends ArrayAdapter<CharSequence> {
    public ItemsAdapter(Context context, int layout, int textViewId, CharSequence[] items) {
        // textViewId names the TextView inside layout that shows each item.
        super(context, layout, textViewId, items);
    }
}
