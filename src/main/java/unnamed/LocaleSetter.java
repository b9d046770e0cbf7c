package unnamed;

import android.app.LocaleManager;
import android.os.LocaleList;

/**
 * Hands app locales to the system locale service (API 33+, StartupTask).
 */
public final class LocaleSetter {
    /**
     * localeService must be a LocaleManager, or the cast throws ClassCastException.
     */
    public static void setLocales(Object localeService, LocaleList locales) {
        ((LocaleManager) localeService).setApplicationLocales(locales);
    }
}
