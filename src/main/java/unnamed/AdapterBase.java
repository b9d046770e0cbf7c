package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of the app's lists: each adapter builds its holder from the parent alone (its kind
 * decides the layout), and the lists are refreshed as a whole.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<RecyclerViewHolder> {

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so an adapter using this base has one holder kind.
        return onCreateViewHolder(parent);
    }

    public final void notifyDataChanged() {
        // Both notify methods redraw every row, with no per-item animation.
        notifyDataSetChanged();
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
