/*
 * Computes a day's sunrise and sunset in epoch milliseconds and whether time is night, overwriting
 * all three public fields on each calculate call; the day comes from time itself.
 */
package unnamed;

/**
 * Sunrise and sunset for a place and day (the usual solar-position approximation); isNight tells
 * whether the given time is between sunset and sunrise. sunrise/sunset are -1 in polar day or night.
 */
public final class SunCalculator {
    public static SunCalculator instance;
    public long sunrise;
    public long sunset;
    public boolean isNight;

    public void calculate(double latitude, double longitude, long time) {
        float daysSince2000 = (time - 946728000000L) / 86400000.0f;
        float meanAnomaly = 6.24006f + daysSince2000 * 0.01720197f;
        double center = 0.03341960161924362d * Math.sin(meanAnomaly)
                + 3.4906598739326E-4d * Math.sin(2 * meanAnomaly)
                + 5.236000106378924E-6d * Math.sin(3 * meanAnomaly);
        double eclipticLongitude = meanAnomaly + center + 1.796593063d + Math.PI;
        double arcLongitude = -longitude / 360.0d;
        double transit = Math.round(daysSince2000 - 9.0E-4f - arcLongitude) + 9.0E-4f + arcLongitude
                + 0.0053d * Math.sin(meanAnomaly) - 0.0069d * Math.sin(2 * eclipticLongitude);
        double declination = Math.asin(Math.sin(eclipticLongitude) * Math.sin(0.4092797040939331d));
        double latRad = Math.toRadians(latitude);
        double cosHourAngle = (Math.sin(-0.10471975803375244d) - Math.sin(latRad) * Math.sin(declination))
                / (Math.cos(latRad) * Math.cos(declination));
        // A cosine at or above 1 means the sun never rises to the threshold that day: night
        // throughout, with both times set to -1.
        if (cosHourAngle >= 1) {
            isNight = true;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // At or below -1 it never sinks below the threshold: day throughout.
        if (cosHourAngle <= -1) {
            isNight = false;
            sunset = -1;
            sunrise = -1;
            return;
        }
        // Half the day length as a fraction of a day; e.g. cosHourAngle 0 gives acos π/2, so 0.25,
        // putting sunrise 6 hours before transit and sunset 6 hours after.
        float hourAngle = (float) (Math.acos(cosHourAngle) / (2 * Math.PI));
        sunset = Math.round((transit + hourAngle) * 86400000.0d) + 946728000000L;
        sunrise = Math.round((transit - hourAngle) * 86400000.0d) + 946728000000L;
        // Night unless time lies strictly between sunrise and sunset, so the exact sunrise instant
        // counts as night.
        isNight = !(sunrise < time && sunset > time);
    }
}
