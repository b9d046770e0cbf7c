/*
 * Holds one shared MapWrapper instance, created when the class loads.
 */
package unnamed;

/**
 * Shared maps.
 */
public final class MapUtils {
    public static final MapWrapper DEFAULT = new MapWrapper();
}
