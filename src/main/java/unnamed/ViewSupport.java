package unnamed;

import java.util.WeakHashMap;

/**
 * View helpers: animators kept per view.
 */
public final class ViewSupport {
    /**
     * An entry goes away once nothing else holds its key view. The map is not synchronized.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
