package unnamed;

/**
 * Iterator that is told when an entry is removed from the list it walks.
 */
public abstract class TreeIteratorBase {
    /**
     * Receives the entry being removed from the walked list.
     */
    public abstract void remove(LinkedEntry entry);
}
