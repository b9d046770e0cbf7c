package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The registered back entries of a dispatcher, their stack, and the inputs (platform back
 * callbacks) that feed it, each with a priority.
 */
public class CallbackRegistry {
    public final LinkedHashSet handlers = new LinkedHashSet();
    public final Object stack = new HandlerStack();
    public final ArrayList<BackInvokedInput> inputs = new ArrayList<>();

    public void addInput(BackInvokedInput input, int priority) {
        // The priority is stored on the input itself; the list keeps insertion order, not priority
        // order.
        input.priority = priority;
        inputs.add(input);
    }
}
