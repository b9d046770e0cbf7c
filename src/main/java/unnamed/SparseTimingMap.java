package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * Per view holder timing records (ViewTimingInfo), keyed by identity of the holder.
 */
public final class SparseTimingMap extends SimpleArrayMap<Object, Object> {

    /**
     * capacity only sizes the first backing arrays; the map grows past it as needed.
     */
    public SparseTimingMap(int capacity) {
        super(capacity);
    }
}
