/*
 * Hands out one shared instance, created on first use; drawables come from AppCompatResources, and
 * colour filters are built fresh on every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables and makes tint colour filters.
 */
public final class ResourceManager {
    public static ResourceManager instance;
    public ColorFilterFactory colorFilterFactory;

    /**
     * Synchronized so that simultaneous first calls still create only one instance.
     */
    public static synchronized ResourceManager get() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    /**
     * Static and uncached, so each call allocates a new filter.
     */
    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }

    public Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
