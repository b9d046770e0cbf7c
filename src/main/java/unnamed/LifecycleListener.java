package unnamed;

/**
 * Marker for objects that observe a lifecycle (ResultCallback gets its events).
 */
public interface LifecycleListener {
}
