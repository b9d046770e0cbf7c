package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Adds no behavior and only passes the item view to RecyclerView.ViewHolder.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
