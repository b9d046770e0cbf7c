/*
 * An androidx SimpleArrayMap of objects, created with an initial capacity.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A small array-backed map.
 */
public class SimpleMap extends SimpleArrayMap<Object, Object> {
    public SimpleMap(int capacity) {
        super(capacity);
    }
}
