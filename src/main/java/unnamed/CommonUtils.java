package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Small shared helpers.
 */
public final class CommonUtils {
    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal; a null and a non-null value are not.
        return first == null ? second == null : first.equals(second);
    }

    /** The theme's boolean for attr, or defaultValue when the theme does not set it. */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        return ThemeAttributes.resolveBoolean(theme, attr, defaultValue);
    }

    /** The dimension at index in pixels, or defaultValue when there is no such entry or it is not a dimension. */
    public static int readDimension(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // The index is checked first so getValue is never called past the array; non-dimension
        // types such as integers fall back.
        if (index >= attributes.length() || !attributes.getValue(index, value) || value.type != TypedValue.TYPE_DIMENSION) {
            return defaultValue;
        }
        // Rounded to whole pixels. For example, 4dp at density 2.0 gives 8.
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}
