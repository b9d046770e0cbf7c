package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * Base class that keeps per-type values and the rects read from a {@link WindowInsetsCompatHolder}.
 * Types are single bits from 1 to 512 and are stored at the index of their bit.
 */
public abstract class RegionHelperBase {
	/**
	 * The holder the rects are read from
	 */
	public final WindowInsetsCompatHolder helper;
	public InsetsValues[] storedValues;
	/**
	 * Ten slots, one per type bit from 1 to 512. Each holds an array copied from the holder's
	 * list.
	 */
	public final Rect[][] primaryRects = new Rect[10][];
	public final Rect[][] secondaryRects = new Rect[10][];

	public abstract WindowInsetsCompatHolder createHelper();

	/**
	 * Creates a region helper
	 */
	public RegionHelperBase() {
		this(new WindowInsetsCompatHolder());
	}

	/**
	 * Creates a region helper with the given {@link WindowInsetsCompatHolder}
	 */
	public RegionHelperBase(WindowInsetsCompatHolder helper) {
		this.helper = helper;
		// buildRects can be overridden and runs here, so a subclass override runs before the
		// subclass's own fields are initialized.
		buildRects(helper);
	}

	/**
	 * Builds new rects by the given holder
	 */
	public void buildRects(WindowInsetsCompatHolder helper) {
		// Runs ten times, with i = 1, 2, 4 … 512. The secondary slot for type 8 stays null.
		for (int i = 1; i <= 512; i <<= 1) {
			{
				List<Rect> r = helper.impl.rectsFor(i);
				primaryRects[RouterApi.bitIndex(i)] = r.toArray(new Rect[r.size()]);
			}
			// type 8 has no secondary rects
			if (i != 8) {
				List<Rect> r = helper.impl.secondaryRectsFor(i);
				secondaryRects[RouterApi.bitIndex(i)] = r.toArray(new Rect[r.size()]);
			}
		}
	}

	/**
	 * Stores the given values for every type bit set in {@code type}.
	 */
	public void setValuesFor(int type, InsetsValues target) {
		if (storedValues == null) {
			// Allocated on first use. Until then applyStoredValues calls no callback at all.
			storedValues = new InsetsValues[10];
		}
		for (int i = 1; i <= 512; i <<= 1) {
			// One call can store the same values under several types. A later call overwrites only
			// the bits it sets.
			if ((type & i) != 0) {
				storedValues[RouterApi.bitIndex(i)] = target;
			}
		}
	}

	/**
	 * Receives the values stored for type 32, if any.
	 */
	public void onLeftAttached(InsetsValues insetsValues) {
	}

	/**
	 * Receives the values stored for type 16, if any.
	 */
	public void onTopAttached(InsetsValues insetsValues) {
	}

	/**
	 * Receives the values stored for type 64, if any.
	 */
	public void onRightAttached(InsetsValues insetsValues) {
	}

	public abstract void onBottomAttached(InsetsValues insetsValues);

	/**
	 * Receives the combination of the values for types 1 and 2.
	 */
	public abstract void onCenterAttached(InsetsValues insetsValues);

	/**
	 * Passes the stored values to the callbacks.
	 */
	public final void applyStoredValues() {
		if (storedValues != null) {
			// Indices 0 and 1 are types 1 and 2. An unset one falls back to the holder's values.
			InsetsValues firstParams = storedValues[0];
			InsetsValues params = storedValues[1];

			if (params == null) {
				params = helper.impl.valuesFor(2);
			}
			if (firstParams == null) {
				firstParams = helper.impl.valuesFor(1);
			}
			InsetsValues paramsCenter = InsetsValues.combine(firstParams, params);
			onCenterAttached(paramsCenter);

			// Types 16, 32 and 64 reach their callbacks only when values are stored for them.
			params = storedValues[RouterApi.bitIndex(16)];
			if (params != null) {
				onTopAttached(params);
			}
			params = storedValues[RouterApi.bitIndex(32)];
			if (params != null) {
				onLeftAttached(params);
			}
			params = storedValues[RouterApi.bitIndex(64)];
			if (params != null) {
				onRightAttached(params);
			}
		}
	}
}
