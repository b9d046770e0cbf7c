package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a loaded typeface to text paint.
 */
public class FontManager {
    /**
     * context is not used. A null typeface resets the paint to the default.
     */
    public void applyTypeface(Context context, TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
    }
}
