package unnamed;

/**
 * A scroll-hiding behaviour of a CoordinatorLayout child (bottom-only or any edge).
 */
public interface CoordinatorBehavior {
}
