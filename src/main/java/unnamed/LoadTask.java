/*
 * Holds an owner, a metadata callback, an executor and a kind. Its run body is empty, so running
 * it has no effect.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Emoji metadata load of Dispatcher's initializer role (library shell; loads nothing). */
public final class LoadTask implements Runnable {
    public final Dispatcher owner;
    public final MetadataCallback callback;
    public final ThreadPoolExecutor executor;
    public final byte kind;

    public LoadTask(Dispatcher owner, MetadataCallback callback, ThreadPoolExecutor executor, byte kind) {
        this.owner = owner;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
