/*
 * Holds a linear indicator's colors and interpolators (both empty at first), its duration scale (1
 * by default), its mirroring flag, and its stop indicator and inner corner sizes.
 */
package unnamed;

import android.animation.TimeInterpolator;

/**
 * Appearance and timing of a linear progress indicator.
 */
public class LinearIndicatorSpec extends IndicatorSpec {
    public int[] colors = new int[0];
    public TimeInterpolator[] interpolators = new TimeInterpolator[0];
    public float durationScale = 1.0f;
    public boolean mirrored;
    public int stopIndicatorSize;
    public Integer stopIndicatorOffset;
    public int innerCornerSize;

    public float innerCornerRadius() {
        return innerCornerSize;
    }
}
