package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

/**
 * Reply to the router time zone change (DispatchCallback type 4).
 */
public final class RouterTimeZoneCallback extends DispatchCallback {
    /**
     * type picks the reply handling in DispatchCallback; this class is type 4.
     */
    public RouterTimeZoneCallback(RouterSettingsActivity activity, String zoneName, byte type) {
        super(activity, zoneName, type);
    }
}
