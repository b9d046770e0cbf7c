/*
 * Interface for producers of ShapeAppearance values, with a readiness check and several factories.
 */
package unnamed;

public interface AppearanceProvider {
    boolean isReady();

    ShapeAppearance createDefault();

    ShapeAppearance createFromSpec(PercentSize percentSize);

    ShapeAppearance createFromFloat(float value);

    ShapeAppearance createFromArray(int[] values);

    ShapeAppearance[] createAll();
}
