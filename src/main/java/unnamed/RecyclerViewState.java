/*
 * A mutable holder for a RecyclerView reference, its visible index range, an item count and an
 * attached flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewState {
    public int firstVisibleIndex;
    public int lastVisibleIndex;
    public int itemCount;
    public RecyclerView recyclerView;
    public boolean isAttached;
}
