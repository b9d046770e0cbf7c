/*
 * Holds one LocaleListCompat inside a final nested State, fixed at construction.
 */
package unnamed;

import androidx.core.os.LocaleListCompat;

/**
 * The app locales at one moment (ActionBarDelegate.getCurrent()).
 */
public final class AppLocalesRecord {
    public final State state;

    public AppLocalesRecord(LocaleListCompat locales) {
        // The record's state is built once from the given list.
        state = new State(locales);
    }

    public static final class State {
        public final LocaleListCompat locales;

        public State(LocaleListCompat locales) {
            this.locales = locales;
        }
    }
}
