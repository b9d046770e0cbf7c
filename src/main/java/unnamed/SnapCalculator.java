package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out how far a list must scroll to snap a view into place.
 */
public abstract class SnapCalculator {
    public RecyclerView recyclerView;

    public abstract int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View view);
}
