package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ReceiverController owner;

    public ConnectivityReceiver(ReceiverController receiverController) {
        owner = receiverController;
    }

    @Override
    public void onReceive(Context context, Intent ignored) {
        owner.onRelease();
    }
}
