package unnamed;

/**
 * The last computed day/night state and when it must be recomputed.
 */
public class SunTimesCache {
    public boolean isNight;
    /**
     * Once the current time reaches expiryTime, isNight must be computed again.
     */
    public long expiryTime;
}
