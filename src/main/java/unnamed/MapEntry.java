package unnamed;

/**
 * An entry of an EntryMap.
 */
public class MapEntry {
    public final Object key;
    /**
     * value can be updated in place; key stays fixed for the entry's life.
     */
    public Object value;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
