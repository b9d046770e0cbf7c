package unnamed;

/**
 * Interpolation helper.
 */
public final class ThemeResolver {
    /** Linear interpolation: start at amount 0, stop at amount 1. */
    public static float lerp(float start, float stop, float amount) {
        // Example: lerp(10, 20, 0.25) is 12.5; amount is not clamped, so values outside 0..1
        // extrapolate.
        return (1.0f - amount) * start + amount * stop;
    }
}
