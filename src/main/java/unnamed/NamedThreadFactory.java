/*
 * Creates each thread with the single name given at construction, so all threads from one factory
 * share that name with no counter added.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Threads named after the pool. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, name);
    }
}
