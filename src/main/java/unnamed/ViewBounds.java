package unnamed;

/**
 * Bounds of a view kept for an animator listener.
 */
public class ViewBounds {
}
