package unnamed;

/**
 * Empty base of EmptyHolder.
 */
public abstract class BaseHolder {
}
