package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh on a list screen.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
}
