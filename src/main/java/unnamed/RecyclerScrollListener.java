package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list's scroll state changes and when it scrolls.
 */
public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {
}
