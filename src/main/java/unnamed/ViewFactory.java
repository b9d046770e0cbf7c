/*
 * Loads a color state list through AppCompatResources and returns null instead of throwing when
 * the lookup fails for any reason, so callers must handle null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Resource loading for views.
 */
public final class ViewFactory {
    public static ColorStateList loadColorStateList(Context context, int resId) {
        try {
            return AppCompatResources.getColorStateList(context, resId);
        } catch (Exception e) {
            return null;
        }
    }
}
