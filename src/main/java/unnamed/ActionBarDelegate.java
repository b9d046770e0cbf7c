package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** AppCompat delegate role of a ThemedDialog: the calls the dialog forwards to it. */
public abstract class ActionBarDelegate {
    public static final SyncLock LOCK = () -> { };

    /** Set once StartupTask has synced the stored app locales. */
    public static volatile boolean ready;

    /** The app locales AppCompat holds in this process. */
    public static AppLocalesRecord getCurrent() {
        // A new record around the current locale list on every call.
        return new AppLocalesRecord(androidx.appcompat.app.AppCompatDelegate.getApplicationLocales());
    }

    /**
     * Below API 33, applies the stored app locales when none are set in this process (from API 33
     * the system keeps them).
     */
    public static void refreshLocales(android.content.Context context) {
        // Only an empty list is filled, so locales already chosen in this process are never
        // overwritten.
        if (android.os.Build.VERSION.SDK_INT < 33 && getCurrent().state.locales.isEmpty()) {
            String tags = BaseEditText.getStoredLanguageTags(context);
            // An empty stored string leaves the locales untouched.
            if (!tags.isEmpty()) {
                androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tags));
            }
        }
    }

    public abstract void onPreCreate();

    public abstract void onPostCreate();

    public abstract void onDestroy();

    public abstract void setContentView(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams params);

    public abstract void setTitle(CharSequence title);
}
