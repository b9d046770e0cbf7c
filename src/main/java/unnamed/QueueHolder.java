package unnamed;

/**
 * A queue of waiting threads with a status and an item; queue is the shared field helper.
 */
public class QueueHolder {
    public static final BaseEditText queue = new BaseEditText();
    /**
     * These fields are volatile, so a write by one thread is seen by all others.
     */
    public volatile NodeStatus status;
    public volatile Object item;
    public volatile Waiter waiters;
}
