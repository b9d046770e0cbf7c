package unnamed;

import java.util.LinkedHashMap;

/**
 * Keeps the saved-state handles of a component by key.
 */
public class SavedStateViewModel {
    /**
     * A LinkedHashMap, so the handles iterate in insertion order.
     */
    public final LinkedHashMap handles = new LinkedHashMap();
}
