/*
 * Supplies one of two night-mode signals to a NightModeDelegate through the ReceiverController
 * base. Mode 0 watches battery saver through PowerManager, and mode 1 works out whether it is
 * night from the last known location. getIntentFilter names the broadcasts that trigger a
 * re-check, getVersion returns 1 or 2 for the current state, and onRelease asks the delegate to
 * apply its state. In mode 1 the computed result is kept in a SunTimesCache until just after the
 * next sunrise or sunset, so calls before then skip the location lookup.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.PowerManager;
import android.util.Log;

import java.util.Calendar;

public final class PowerAndTimeReceiver extends ReceiverController {
    /**
     * Mode 0 holds the PowerManager; mode 1 holds an ObjectHolder whose first, second and third
     * fields are the LocationManager, SunTimesCache and Context.
     */
    public final Object state;
    public final NightModeDelegate host;

    /**
     * 0 for power saving and 1 for twilight, fixed by the constructor used; any value other than 0
     * takes the twilight branches.
     */
    public final byte mode;

    public PowerAndTimeReceiver(NightModeDelegate host, Context context) {
        super(host);
        this.mode = 0;
        this.host = host;
        this.state = (PowerManager) context.getApplicationContext().getSystemService("power");
    }

    public PowerAndTimeReceiver(NightModeDelegate host, ObjectHolder state) {
        super(host);
        this.mode = 1;
        this.host = host;
        this.state = state;
    }

    @Override
    public final IntentFilter getIntentFilter() {
        switch (mode) {
            case 0:
                IntentFilter powerFilter = new IntentFilter();
                powerFilter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
                return powerFilter;
            default:
                IntentFilter timeFilter = new IntentFilter();
                timeFilter.addAction("android.intent.action.TIME_SET");
                timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                timeFilter.addAction("android.intent.action.TIME_TICK");
                return timeFilter;
        }
    }

    @Override
    public final int getVersion() {
        switch (mode) {
            case 0:
                PowerManager powerManager = (PowerManager) this.state;
                // Power saving on returns 2, off returns 1.
                return !powerManager.isPowerSaveMode() ? 1 : 2;
            default:
                ObjectHolder holder = (ObjectHolder) this.state;
                LocationManager locationManager = (LocationManager) holder.first;
                SunTimesCache cache = (SunTimesCache) holder.second;
                boolean isNight;
                // A cache whose expiry is still in the future is reused without any location or
                // calculation work.
                if (cache.expiryTime > System.currentTimeMillis()) {
                    isNight = cache.isNight;
                } else {
                    Location gpsLocation = null;
                    Context context = (Context) holder.third;
                    byte nightModeState = 0;
                    Location lastKnownLocation = null;
                    int coarseLocationPermission = ContextHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
                    // Each provider is read only with its
                    // permission, and failures are logged and treated as no fix.
                    if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                        try {
                            if (locationManager.isProviderEnabled("network")) {
                                lastKnownLocation = locationManager.getLastKnownLocation("network");
                            }
                        } catch (Exception e) {
                            Log.d("TwilightManager", "Failed to get last known location", e);
                        }
                    }
                    if (ContextHelper.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        try {
                            if (locationManager.isProviderEnabled("gps")) {
                                gpsLocation = locationManager.getLastKnownLocation("gps");
                            }
                        } catch (Exception e2) {
                            Log.d("TwilightManager", "Failed to get last known location", e2);
                        }
                    }
                    // The gps fix replaces the network fix only when it exists and, if both exist,
                    // is strictly newer; on equal times the network fix is kept.
                    boolean isNewer = false;
                    if (gpsLocation == null || lastKnownLocation == null) {
                        if (gpsLocation != null) {
                            isNewer = true;
                        }
                    } else {
                        isNewer = gpsLocation.getTime() > lastKnownLocation.getTime();
                    }
                    if (isNewer) {
                        lastKnownLocation = gpsLocation;
                    }
                    if (lastKnownLocation != null) {
                        long currentTimeInMillis = System.currentTimeMillis();
                        // One SunCalculator is shared through its static instance and created on
                        // first use; each calculate call overwrites its sunrise, sunset and
                        // isNight fields.
                        SunCalculator twilightCalculator = SunCalculator.instance;
                        if (twilightCalculator == null) {
                            twilightCalculator = new SunCalculator();
                            SunCalculator.instance = twilightCalculator;
                        }
                        long yesterday = currentTimeInMillis - 86400000L;
                        // isNight, sunrise and sunset read below come from the run for the current
                        // time, which follows the run for yesterday.
                        twilightCalculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), yesterday);
                        twilightCalculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), currentTimeInMillis);
                        if (twilightCalculator.isNight) {
                            nightModeState = 1;
                        }
                        // Today's sunrise and sunset are saved before the run for tomorrow
                        // overwrites the fields, and only tomorrow's sunrise is read from that
                        // run.
                        long todaySunrise = twilightCalculator.sunrise;
                        long todaySunset = twilightCalculator.sunset;
                        long tomorrow = currentTimeInMillis + 86400000L;
                        twilightCalculator.calculate(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), tomorrow);
                        long tomorrowSunrise = twilightCalculator.sunrise;
                        long nextUpdate;
                        // When either value is -1, the cache lasts 43,200,000 ms (12 hours).
                        // Otherwise it expires one minute after the next transition: with sunrise
                        // 06:00 and sunset 18:00, now 12:00 gives 18:01, and now 20:00 gives
                        // tomorrow's sunrise plus a minute.
                        if (todaySunrise == -1 || todaySunset == -1) {
                            nextUpdate = currentTimeInMillis + 43200000L;
                        } else {
                            if (currentTimeInMillis > todaySunset) {
                                nextUpdate = tomorrowSunrise;
                            } else if (currentTimeInMillis > todaySunrise) {
                                nextUpdate = todaySunset;
                            } else {
                                nextUpdate = todaySunrise;
                            }
                            nextUpdate += 60000L;
                        }
                        // The result for the current time is stored together with the new expiry.
                        cache.isNight = nightModeState != 0;
                        cache.expiryTime = nextUpdate;
                        isNight = cache.isNight;
                    } else {
                        Log.i("TwilightManager", "Could not get last known location. This is probably because the app does not have any location permissions. Falling back to hardcoded sunrise/sunset values.");
                        // The fallback treats 22:00 to 05:59 as night,
                        // and this result is not cached.
                        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        isNight = hourOfDay < 6 || hourOfDay >= 22;
                    }
                }
                // Night returns 2 and day returns 1, the same mapping mode 0 uses for power
                // saving.
                return !isNight ? 1 : 2;
        }
    }

    @Override
    public final void onRelease() {
        // Both modes make the same applyState(true, true) call on the delegate.
        byte mode = this.mode;
        NightModeDelegate delegate = this.host;
        switch (mode) {
            case 0:
                delegate.applyState(true, true);
                return;
            default:
                delegate.applyState(true, true);
                return;
        }
    }
}
