package unnamed;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged month list and its header: the list, its snap helper, the item shown, the title view,
 * and how to select an item and refresh the previous/next navigation.
 */
public class ViewHolderBinding {
    public RecyclerView recyclerView;
    public SnapCalculator snapHelper;
    public BackingHolder currentItem;
    public TextView titleView;
    /**
     * -1 means nothing is selected, and updateNavigation then does nothing.
     */
    public int selectedPosition = -1;

    public void selectPosition(int position) {
        // This only records the position. Call updateNavigation to scroll to it.
        selectedPosition = position;
    }

    /** Shows the selected item in the list. */
    public void updateNavigation() {
        if (recyclerView != null && selectedPosition >= 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }
}
