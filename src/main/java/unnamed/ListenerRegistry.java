package unnamed;

import java.util.HashSet;

/**
 * A set of registered listeners; onEmpty runs when the last one is removed.
 */
public class ListenerRegistry {
    /**
     * Hook for subclasses; it does nothing here.
     */
    public final HashSet listeners = new HashSet();

    public void onEmpty() {
    }
}
