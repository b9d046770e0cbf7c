package unnamed;

/**
 * Marker for objects that take part in routing.
 */
public interface Routable {
}
