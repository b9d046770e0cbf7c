/*
 * Wraps a platform LocaleList so that equality and hashing follow the list's own, which lets
 * wrappers act as map or set keys.
 */
package unnamed;

import android.os.LocaleList;

/**
 * A platform LocaleList; two wrappers are equal when their lists are.
 */
public final class LocaleListWrapper {
    public final LocaleList localeList;

    public LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    /**
     * A null argument gives false. The wrapped list must be non-null, or this method throws.
     */
    public boolean equals(LocaleListWrapper other) {
        return other != null && localeList.equals(other.localeList);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListWrapper && equals((LocaleListWrapper) other);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }
}
