package unnamed;

import android.animation.TimeInterpolator;

/**
 * One segment of a progress indicator: its span, colour and interpolator.
 */
public class ProgressSegment {
    /**
     * startFraction and endFraction bound the segment's span as fractions of the whole.
     */
    public float startFraction;
    public float endFraction;
    public int color;
    public boolean alternate;
    public int gapSize;
    public float amplitudeFraction;
    public float phaseFraction;
    public TimeInterpolator interpolator;
}
