package unnamed;

import android.view.View;

/**
 * Adds no behavior and only passes the item view to wg.
 */
public final class ItemViewHolder extends wg {
    public ItemViewHolder(View view) {
        super(view);
    }
}
