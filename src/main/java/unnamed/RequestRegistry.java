package unnamed;

import java.util.HashMap;

/**
 * Callbacks waiting for a request, by request key, and the lock that guards them.
 */
public final class RequestRegistry {
    public static final Object lock = new Object();
    /**
     * Read and write only while holding lock; HashMap is not thread-safe.
     */
    public static final HashMap pendingCallbacks = new HashMap();
}
