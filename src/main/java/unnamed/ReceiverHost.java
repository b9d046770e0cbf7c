package unnamed;

import android.content.Context;

/**
 * Owner of a BroadcastReceiverBase: the context its receiver is registered with.
 */
public class ReceiverHost {
    /**
     * The given context is kept exactly as passed.
     */
    public final Context context;

    public ReceiverHost(Context context) {
        this.context = context;
    }
}
