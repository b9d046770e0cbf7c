package unnamed;

/**
 * Dispatches back events to the registered callbacks through its command channel.
 */
public class BackDispatcher {
    /**
     * Made with the dispatcher and final, so it is never replaced.
     */
    public final CallbackRegistry commandChannel = new CallbackRegistry();
}
