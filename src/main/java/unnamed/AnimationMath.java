/*
 * Linear interpolation: lerp(2, 10, 0.25) gives 2 + 0.25 × 8 = 4.
 */
package unnamed;

/**
 * Interpolation helpers.
 */
public final class AnimationMath {
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
