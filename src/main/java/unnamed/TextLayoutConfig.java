/*
 * Captures a PrecomputedText.Params as a value key: the text paint, text direction, break strategy
 * and hyphenation frequency. Equality compares the paint's text-affecting attributes instead of
 * paint identity, and hashCode covers a subset of those fields, so equal configs hash alike.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutConfig {

	public final TextPaint paint;

	public final TextDirectionHeuristic textDirection;

	public final int breakStrategy;

	public final int hyphenationFrequency;

	public TextLayoutConfig(PrecomputedText.Params params) {
		this.paint = params.getTextPaint();
		this.textDirection = params.getTextDirection();
		this.breakStrategy = params.getBreakStrategy();
		this.hyphenationFrequency = params.getHyphenationFrequency();
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof TextLayoutConfig)) {
			return false;
		}
		TextLayoutConfig other = (TextLayoutConfig) o;
		// The integer fields are checked first, before the paint attributes.
		if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
			return false;
		}
		TextPaint thisPaint = this.paint;
		TextPaint otherPaint = other.paint;
		// Font feature settings use the null-tolerant TextUtils.equals, the typeface is compared
		// null-safely, and textDirection is compared by reference.
		return thisPaint.getTextSize() == otherPaint.getTextSize() && thisPaint.getTextScaleX() == otherPaint.getTextScaleX() && thisPaint.getTextSkewX() == otherPaint.getTextSkewX() && thisPaint.getLetterSpacing() == otherPaint.getLetterSpacing() && TextUtils.equals(thisPaint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) && thisPaint.getFlags() == otherPaint.getFlags() && thisPaint.getTextLocales().equals(otherPaint.getTextLocales()) && (thisPaint.getTypeface() == null ? otherPaint.getTypeface() == null : thisPaint.getTypeface().equals(otherPaint.getTypeface())) && this.textDirection == other.textDirection;
	}

	@Override
	public final int hashCode() {
		// Hashes only what equals() compares, so equal configs get equal hashes.
		return Objects.hash(this.paint.getTextSize(), this.paint.getTextScaleX(), this.paint.getTextSkewX(), this.paint.getLetterSpacing(), this.paint.getFlags(), this.paint.getTextLocales(), this.paint.getTypeface(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
	}

	@Override
	public final String toString() {
		// Also prints elegantTextHeight and font variation settings, which equals ignores, so two
		// equal configs can print differently.
		return "{" + ("textSize=" + this.paint.getTextSize()) + (", textScaleX=" + this.paint.getTextScaleX()) + (", textSkewX=" + this.paint.getTextSkewX()) + (", letterSpacing=" + this.paint.getLetterSpacing()) + (", elegantTextHeight=" + this.paint.isElegantTextHeight()) + (", textLocale=" + this.paint.getTextLocales()) + (", typeface=" + this.paint.getTypeface()) + (", variationSettings=" + this.paint.getFontVariationSettings()) + (", textDir=" + this.textDirection) + (", breakStrategy=" + this.breakStrategy) + (", hyphenationFrequency=" + this.hyphenationFrequency) + "}";
	}
}
