package unnamed;

/** Lock released by DispatchTask2 case 0 (library shell). */
public interface SyncLock {
    /**
     * Takes and returns nothing, so a failed release cannot be reported through it.
     */
    void release();
}
