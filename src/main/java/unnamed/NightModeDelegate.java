package unnamed;

import android.content.Context;

/**
 * Applies the night mode the automatic receivers work out.
 */
public class NightModeDelegate extends ReceiverHost {
    public NightModeDelegate(Context context) {
        super(context);
    }

    /** Re-applies the day/night state; returns whether anything changed. */
    public boolean applyState(boolean allowRecreation, boolean isLocalNightMode) {
        // Always false here, so callers treat the state as unchanged.
        return false;
    }
}
