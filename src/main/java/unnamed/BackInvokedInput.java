package unnamed;

import android.window.OnBackInvokedDispatcher;

/**
 * A platform back-invoked dispatcher feeding a CallbackRegistry, registered at a platform
 * priority (0 default, 1000000 overlay).
 */
public class BackInvokedInput {
    public final OnBackInvokedDispatcher dispatcher;
    public final int platformPriority;
    /**
     * Separate from platformPriority, which is the only value fixed at construction.
     */
    public int priority;

    public BackInvokedInput(OnBackInvokedDispatcher dispatcher, int platformPriority) {
        this.dispatcher = dispatcher;
        this.platformPriority = platformPriority;
    }
}
