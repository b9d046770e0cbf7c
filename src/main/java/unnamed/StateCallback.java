package unnamed;

/**
 * Told when the input it is registered with becomes available or unavailable.
 */
public abstract class StateCallback {
    /**
     * available is true when the input became available and false when it went away.
     */
    public abstract void onStateChanged(boolean available);
}
