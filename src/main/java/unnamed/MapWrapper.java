package unnamed;

import java.util.LinkedHashMap;

/**
 * A map kept in insertion order.
 */
public class MapWrapper {
    /**
     * Iterates in insertion order. Putting an existing key again keeps its place.
     */
    public final LinkedHashMap map = new LinkedHashMap();
}
