/*
 * Records the left and top edges of a view holder's item view, relative to its parent.
 */
package unnamed;

import android.view.View;

public final class ViewOffset {
    public int left;
    public int top;

    public void capture(RecyclerViewHolder viewHolder)
    {
        View view = viewHolder.itemView;
        left = view.getLeft();
         top = view.getTop();
                view.getRight();
                        view.getBottom();
    }
}
