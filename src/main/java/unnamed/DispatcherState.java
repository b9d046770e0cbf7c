package unnamed;

/** Default target of Dispatcher(byte) (library shell). */
public class DispatcherState {
    public final Dispatcher owner;

    /**
     * Keeps the Dispatcher that created it; the reference never changes.
     */
    public DispatcherState(Dispatcher owner) {
        this.owner = owner;
    }
}
