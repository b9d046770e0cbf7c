/*
 * Resolves a length as a fraction of a rectangle's shorter side; for example, ratio 0.25 on
 * 200×100 bounds gives 25.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class PercentSize implements SizeResolver {

	public final float ratio;

	public PercentSize(float ratio) {
		this.ratio = ratio;
	}

	@Override
	public float resolve(RectF bounds) {
		return Math.min(bounds.width(), bounds.height()) * ratio;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (!(o instanceof PercentSize)) {
			return false;
		} else {
			PercentSize size = (PercentSize) o;
			return this.ratio == size.ratio;
		}
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{this.ratio});
	}

	@Override
	public String toString() {
		// The cast truncates, so a ratio of 0.125 prints as "12%".
		return (int) (ratio * 100.0f) + "%";
	}
}
