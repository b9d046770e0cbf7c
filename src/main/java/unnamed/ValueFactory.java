package unnamed;

/**
 * Makes a new value on each call (DispatchListener.transform).
 */
public interface ValueFactory {
    /**
     * Must return a new object on each call, never a shared one.
     */
    Object create();
}
