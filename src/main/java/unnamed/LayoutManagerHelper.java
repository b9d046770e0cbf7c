package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout-manager helpers for child views.
 */
public final class LayoutManagerHelper {
    /** The adapter position a child view was laid out for. */
    public static int getPosition(View view) {
        // The view's params must be RecyclerView.LayoutParams, or the cast fails. This is the
        // layout position, which can differ from the adapter position while updates are pending.
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
