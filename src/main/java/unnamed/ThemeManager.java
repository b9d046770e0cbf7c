package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the stored night mode (-1 follow system, 1 light, 2 dark) and reports the chosen app
 * language ("" when it follows the system).
 */
public final class ThemeManager {
    public static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public static void applyNightMode(int mode) {
        // Applies process-wide; AppCompat may recreate running activities to apply it.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public final String getLanguage() {
        // An empty locale list gives ""; several tags come comma-separated.
        return AppCompatDelegate.getApplicationLocales().toLanguageTags();
    }
}
