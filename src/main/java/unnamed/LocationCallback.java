/*
 * Clamps a float into the closed range from min to max; for example, 5 with 0 and 3 gives 3.
 */
package unnamed;

/**
 * Numeric helpers.
 */
public final class LocationCallback {
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
