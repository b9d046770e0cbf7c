package unnamed;

import java.util.HashMap;

/**
 * A map of keys to linked entries.
 */
public class EntryMap {
    public final HashMap<Object, MapEntry> entries = new HashMap<>();

    public MapEntry get(Object key) {
        return entries.get(key);
    }

    /** Removes key and returns the value it held, or null. */
    public Object remove(Object key) {
        // Null comes back both for a missing key and for an entry whose value is null.
        MapEntry entry = entries.remove(key);
        return entry == null ? null : entry.value;
    }
}
