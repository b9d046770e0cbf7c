/*
 * Gives value equality over typeface, name and style, so equal combinations map to the same hash
 * entry. Objects.equals lets typeface or name be null.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

/** A value key combining a typeface, a name and a style. */
public final class TypefaceKey {

	public final int style;
	public final Typeface typeface;
	public final String name;

	public TypefaceKey(final Typeface typeface, final String name, final int style) {
		this.typeface = typeface;
		this.name = name;
		this.style = style;
	}

	@Override
	public boolean equals(final Object o) {
		if (!(o instanceof TypefaceKey)) {
			return false;
		}
		final TypefaceKey key = (TypefaceKey) o;
		return style == key.style && Objects.equals(typeface, key.typeface) &&
				Objects.equals(name, key.name);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields compared in equals, keeping the two consistent.
		return Objects.hash(typeface, name, style);
	}
}
