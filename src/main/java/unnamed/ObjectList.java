package unnamed;

/**
 * A growable array whose removals only mark slots (dirty) until it is compacted.
 */
public final class ObjectList {
    public Object[] elements = new Object[10];
    public int size;
    public boolean dirty;

    public int size() {
        return size;
    }

    public Object get(int index) {
        // No check against size, so slots up to the array's capacity can still be read.
        return elements[index];
    }
}
