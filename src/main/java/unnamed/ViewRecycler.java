package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Scrapped holders of a RecyclerView, and their way back into its view pool. */
public class ViewRecycler {
    public final RecyclerView owner;
    public final List scrap = new ArrayList();

    public ViewRecycler(RecyclerView owner) {
        this.owner = owner;
    }

    public void unscrap(RecyclerViewHolder holder) {
        // Removes the first equal entry. A holder that is not in scrap is left as it is.
        scrap.remove(holder);
    }

    public void recycle(RecyclerViewHolder holder) {
        // A null holder is ignored.
        if (holder != null) {
            owner.getRecycledViewPool().putRecycledView(holder);
        }
    }
}
