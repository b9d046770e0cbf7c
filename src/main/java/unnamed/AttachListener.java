package unnamed;

/**
 * Told when a part is attached to its host.
 */
public interface AttachListener {
    /**
     * Carries no data, so the listener must read any state it needs itself.
     */
    void onDispatchChange();
}
