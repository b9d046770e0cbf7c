package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * A Wi-Fi confirm closed without Continue puts the switches back; after Continue the request is
 * in flight (busy) and the reload shows the new state.
 */
public final class WifiChangeDismissListener implements DialogInterface.OnDismissListener {
    public final RouterConnection connection;

    public WifiChangeDismissListener(RouterConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A visible progress view means Continue started the request. Otherwise the switches are
        // reset from the current state.
        if (connection.activity.progressView.getVisibility() != View.VISIBLE) connection.updateViews();
    }
}
