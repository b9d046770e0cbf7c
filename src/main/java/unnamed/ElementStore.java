package unnamed;

/**
 * Backing array of a pool and how many of its slots are used.
 */
public class ElementStore {
    /**
     * Only the first count slots are in use; starts with 16 slots.
     */
    public Object[] elements = new Object[16];
    public int count;
}
