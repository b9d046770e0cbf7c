package unnamed;

/**
 * Track shape of a progress indicator: thickness, corners, wave and show/hide behaviour.
 */
public class IndicatorSpec {
    public int trackThickness;
    public int trackCornerSize;
    public int waveAmplitude;
    public int wavelength;
    public int alternateWavelength;
    public int showBehavior;
    public int hideBehavior;

    /**
     * The corner size is used unchanged as the radius.
     */
    public float trackCornerRadius() {
        return trackCornerSize;
    }

    /** Whether the track is drawn as a wave (the alternate wavelength for inverted segments). */
    public boolean hasWave(boolean inverted) {
        // Needs both a positive amplitude and a positive wavelength for the chosen direction.
        return waveAmplitude > 0 && (inverted ? alternateWavelength : wavelength) > 0;
    }

    /** Round caps when the corner radius is at least half the thickness. */
    public boolean hasRoundCaps() {
        // Example: thickness 10 with corner 5 gives round caps; corner 4 does not.
        return trackCornerSize * 2 >= trackThickness;
    }
}
