/*
 * Wraps a SimplePool so acquire and release run under one shared lock, letting several threads
 * take and return instances.
 */
package unnamed;

import androidx.core.util.Pools;

public final class LockedPool extends Pools.SimplePool {
    public final Object lock = new Object();

    public LockedPool() {
        // At most 12 released instances are kept.
        super(12);
    }

    @Override
    public final Object acquire() {
        Object result;
        synchronized (this.lock) {
            result = super.acquire();
        }
        return result;
    }

    @Override
    public final boolean release(Object instance) {
        boolean result;
        synchronized (this.lock) {
            result = super.release(instance);
        }
        return result;
    }
}
