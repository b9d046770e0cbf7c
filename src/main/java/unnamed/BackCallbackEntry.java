package unnamed;

/**
 * A back callback as registered with a CallbackRegistry; active while its lifecycle is started.
 */
public class BackCallbackEntry {
    public final BackCallback callback;
    public final CallbackCanceller canceller;
    public CallbackRegistry registry;
    public boolean active;

    public BackCallbackEntry(BackCallback callback, CallbackCanceller canceller) {
        this.callback = callback;
        this.canceller = canceller;
    }

    public void setActive(boolean active) {
        // Without a change nothing happens, so repeated calls cause no refresh.
        if (this.active == active) {
            return;
        }
        this.active = active;
        // Before registration only the flag changes. Once registered, the registry's stack must be
        // a HandlerStack.
        if (registry != null) {
            ((HandlerStack) registry.stack).refresh();
        }
    }
}
