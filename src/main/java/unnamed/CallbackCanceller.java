package unnamed;

/**
 * Cancels a back callback's registration for one lifecycle owner.
 */
public class CallbackCanceller {
    public final BackCallback callback;
    public final LifecycleProvider provider;

    public CallbackCanceller(BackCallback callback, LifecycleProvider provider) {
        this.callback = callback;
        this.provider = provider;
    }

    public void cancel() {
        // This removes only this registration; the callback and other owners' entries stay.
        callback.cancellables.remove(this);
    }
}
