/*
 * Calls the owner's onRelease on every broadcast it receives, whatever the intent holds.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final BroadcastReceiverBase owner;

    public ConnectivityReceiver(BroadcastReceiverBase receiverController) {
        owner = receiverController;
    }

    @Override
    public void onReceive(Context context, Intent ignored) {
        owner.onRelease();
    }
}
