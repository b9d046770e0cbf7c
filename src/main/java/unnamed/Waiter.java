package unnamed;

public final class Waiter {
    public static final Waiter sentinel = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    // Builds the shared sentinel without registering a thread.
    public Waiter(int i) {
    }

    public Waiter() {
        // Registers the calling thread in the shared queue as soon as the waiter is built.
        QueueHolder.queue.enqueue(this, Thread.currentThread());
    }
}
