/*
 * Carries out the atomic field operations that BaseEditText declares on Waiter and QueueHolder
 * objects, using five reflective updaters supplied by the caller. The lazy sets are ordered writes
 * that other threads may see later than a volatile write. Each compare-and-set retries while the
 * field still holds the expected value, so it returns false only after some other value has been
 * seen.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class NodeQueueUpdaters extends BaseEditText {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater prevUpdater;
    public final AtomicReferenceFieldUpdater statusUpdater;
    public final AtomicReferenceFieldUpdater itemUpdater;

    /**
     * Each updater must be built for the class and field type that its method passes in, or the
     * calls throw ClassCastException.
     */
    public NodeQueueUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater prevUpdater, AtomicReferenceFieldUpdater statusUpdater, AtomicReferenceFieldUpdater itemUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.prevUpdater = prevUpdater;
        this.statusUpdater = statusUpdater;
        this.itemUpdater = itemUpdater;
    }

    @Override
    public final void lazySetNext(Waiter waiter, Waiter next) {
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void lazySetThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }

    @Override
    public final boolean casStatus(QueueHolder queueHolder, NodeStatus expect) {
        // Retry while the field still holds the expected value (spurious failure)
        do {
            // The status can only move to NodeStatus.FINISHED, because there is no update
            // argument.
            if (this.statusUpdater.compareAndSet(queueHolder, expect, NodeStatus.FINISHED)) {
                return true;
            }
        } while (this.statusUpdater.get(queueHolder) == expect);
        return false;
    }

    @Override
    public final boolean casItem(QueueHolder queueHolder, Object expect, Object update) {
        do {
            if (this.itemUpdater.compareAndSet(queueHolder, expect, update)) {
                return true;
            }
        } while (this.itemUpdater.get(queueHolder) == expect);
        return false;
    }

    @Override
    public final boolean casNext(QueueHolder queueHolder, Waiter expect, Waiter update) {
        do {
            // This swap goes through prevUpdater, so it changes whichever field that updater was
            // built for.
            if (this.prevUpdater.compareAndSet(queueHolder, expect, update)) {
                return true;
            }
        } while (this.prevUpdater.get(queueHolder) == expect);
        return false;
    }
}
