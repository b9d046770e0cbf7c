package unnamed;

/**
 * Builds ShapeAppearance values from several kinds of input.
 */
public interface AppearanceProvider {
    boolean isReady();

    ShapeAppearance createDefault();

    ShapeAppearance createFromSpec(PercentSize percentSize);

    ShapeAppearance createFromFloat(float f);

    ShapeAppearance createFromArray(int[] iArr);

    ShapeAppearance[] createAll();
}
