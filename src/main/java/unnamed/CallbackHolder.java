package unnamed;

import java.util.ArrayList;

/**
 * A command channel: the listener it delivers to and the state callbacks registered on it.
 */
public class CallbackHolder {
    public final Object listener;
    public final ArrayList<StateCallback> callbacks = new ArrayList<>();

    public CallbackHolder(Object listener) {
        this.listener = listener;
    }

    public void register(StateCallback callback) {
        // A callback registered twice is kept once, so it is told only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }
}
