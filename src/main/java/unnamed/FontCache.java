package unnamed;

import android.graphics.Paint;

/**
 * Shared font state: built typefaces and the paint used to build them.
 */
public final class FontCache {
    public static final TypefaceCache typefaceCache = new TypefaceCache(30);
    /**
     * Null until assigned. As a static, all callers share it.
     */
    public static Paint sharedPaint;
}
