package unnamed;

/**
 * A pool that can be emptied.
 */
public abstract class PoolBase {
    /**
     * Subclasses decide what emptying means.
     */
    public abstract void clear();
}
