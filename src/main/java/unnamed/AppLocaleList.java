/*
 * Wraps an Android LocaleList built from a comma-separated string of language tags.
 * toLanguageTags, hashCode and toString go to that list, while equals compares the wrappers. A
 * null or empty input returns the shared EMPTY instance instead of a new one.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class AppLocaleList {
	public static AppLocaleList forLanguageTags(String languageList) {
		if ((languageList == null) || languageList.isEmpty()) {
			return EMPTY;
		} else {
			// The -1 limit keeps trailing empty entries, so "en," yields two locales, the second
			// built from an empty tag.
			String[] tags = languageList.split(",", -1);
			Locale[] list = new Locale[tags.length];
			for (int i = 0; i < list.length; i++) {
				list[i] = Locale.forLanguageTag(tags[i]);
			}
			return new AppLocaleList(new LocaleListWrapper(new LocaleList(list)));
		}
	}
	public final String toLanguageTags() {
		return impl.localeList.toLanguageTags();
	}

	@Override
	public final boolean equals(Object other) {
		return (other instanceof AppLocaleList)
				&& impl.equals(((AppLocaleList) other).impl);
	}

	@Override
	public final int hashCode() {
		return impl.localeList.hashCode();
	}

	@Override
	public final String toString() {
		return impl.localeList.toString();
	}

	public AppLocaleList(LocaleListWrapper implementation) {
		this.impl = implementation;
	}

	public static final AppLocaleList EMPTY =
			new AppLocaleList(new LocaleListWrapper(new LocaleList(new Locale[0])));


	public final LocaleListWrapper impl;
}
