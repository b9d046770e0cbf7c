package unnamed;

import com.elrerel.tik.RouterSettingsActivity;

/**
 * Router settings requests: mode 0 writes, mode 1 reads (RouterActionCallback's modes).
 */
public final class ApiResultWrapper extends RouterActionCallback {
    /**
     * mode is passed on unchanged: 0 writes, 1 reads.
     */
    public ApiResultWrapper(RouterSettingsActivity activity, ApiCallback callback, byte mode) {
        super(activity, callback, mode);
    }
}
