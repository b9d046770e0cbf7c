package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Colour attribute lookups.
 */
public final class ColorAttributes {
    /** The theme colour for attr, or null when the theme does not set it. */
    public static Integer resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        // A colour resource reference is resolved through the context; otherwise data holds the
        // literal colour.
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
