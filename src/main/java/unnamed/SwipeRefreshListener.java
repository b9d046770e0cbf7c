package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrerel.tik.DashboardActivity;

/**
 * Pull to refresh on the dashboard: runs the refresh chain again.
 */
public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DashboardActivity activity;
    public final byte kind;

    public SwipeRefreshListener(DashboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        // A pull restarts at the identity fetch; kind is not read and the refreshing state is
        // never cleared here.
        activity.fetchIdentity();
    }
}
