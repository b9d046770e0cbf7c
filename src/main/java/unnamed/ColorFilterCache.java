/*
 * Provides one shared cache object, created lazily under the class lock, that hands out drawables
 * through the shared ResourceManager. On creation it stores ResourceManager.get() and installs a
 * new ColorFilterFactory into that manager. getInstance calls createInstance only while instance
 * is null, and the repeated null check inside createInstance keeps a direct second call from
 * replacing the existing instance or factory.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class ColorFilterCache {

	public static final PorterDuff.Mode SRC_IN_MODE = PorterDuff.Mode.SRC_IN;

	public static ColorFilterCache instance = null;
	public ResourceManager resourceManager;

	public static synchronized ColorFilterCache getInstance() {
		if(instance == null) {
			createInstance();
		}
		return instance;
	}

	public static synchronized PorterDuffColorFilter createColorFilter(final int color, final PorterDuff.Mode mode){
		return ResourceManager.getPorterDuffColorFilter(color, mode);
	}

	public static synchronized void createInstance() {
		if (instance == null) {
			instance = new ColorFilterCache();

			instance.resourceManager = ResourceManager.get();
			final ResourceManager manager = instance.resourceManager;
			final ColorFilterFactory factory = new ColorFilterFactory();
			// The factory is assigned while holding the manager's own lock, separate from the
			// class lock, so code that reads colorFilterFactory under that lock sees the new
			// factory.
			synchronized (manager) {
				manager.colorFilterFactory = factory;
			}
		}
	}

	public synchronized Drawable getDrawable(final Context context, final int resId) {
		return resourceManager.getDrawable(context, resId);
	}
}
