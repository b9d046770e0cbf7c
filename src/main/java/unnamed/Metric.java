/*
 * Immutable pair of an integer unit and a float scale.
 */
package unnamed;

public final class Metric {

	public final int unit;
	public final float scale;

	public Metric(final int unit, final float scale) {
		this.unit = unit;
		this.scale = scale;
	}
}
