package unnamed;

import android.graphics.Typeface;

/**
 * Told when a font request progresses or its typeface is loaded.
 */
public abstract class FontCallback {
    /**
     * The int argument is not stored.
     */
    public FontCallback(int unused) {
    }

    public abstract void onProgress(int reason);

    public abstract void onFontLoaded(Typeface typeface, boolean synchronous);
}
