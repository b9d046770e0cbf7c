package unnamed;

import java.util.WeakHashMap;

/** Per-view data map (library shell). */
public final class ViewHelper {
    /**
     * An entry goes away once nothing else holds its key view. The map is not synchronized.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
