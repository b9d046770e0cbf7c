/*
 * Keeps float values by int key in a SparseArray; putting the same key again replaces the earlier
 * value.
 */
package unnamed;

/**
 * Keyed float values.
 */
public class FloatStore {
    public final android.util.SparseArray<Float> values = new android.util.SparseArray<>();

    public static void setFloat(FloatStore store, int key, float value) {
        store.values.put(key, value);
    }
}
