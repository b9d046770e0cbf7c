/*
 * Resolves a theme attribute as a boolean, falling back to the default when it is missing or not
 * of boolean type.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Theme attribute lookups.
 */
public final class ThemeAttributes {
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            // Any nonzero data counts as true.
            return value.data != 0;
        }
        return defaultValue;
    }
}
