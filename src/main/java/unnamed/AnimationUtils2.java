package unnamed;

/**
 * Interpolation helper for animations.
 */
public final class AnimationUtils2 {
    /** Linear interpolation from start to end by fraction (0 gives start, 1 gives end). */
    public static int interpolate(int start, float fraction, int end) {
        // Only the delta is rounded, not the sum: interpolate(0, 0.5f, 5) = 0 + round(2.5) = 3.
        return start + Math.round(fraction * (end - start));
    }
}
