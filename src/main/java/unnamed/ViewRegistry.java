package unnamed;

import java.util.WeakHashMap;

/** Per-view registry (library shell). */
public final class ViewRegistry {
    /**
     * An entry goes away once nothing else holds its key. The map is not synchronized.
     */
    public static final WeakHashMap views = new WeakHashMap();
}
