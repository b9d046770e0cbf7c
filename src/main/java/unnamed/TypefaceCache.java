package unnamed;

import android.util.LruCache;

/**
 * Typefaces built for font-variation settings, by TypefaceKey.
 */
public final class TypefaceCache extends LruCache<Object, Object> {
    public TypefaceCache(int maxSize) {
        // maxSize counts entries, since sizeOf is not overridden.
        super(maxSize);
    }
}
