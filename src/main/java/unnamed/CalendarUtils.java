package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

/** Today in UTC, as the date picker counts days. */
public final class CalendarUtils {
    public static Calendar currentCalendar() {
        // Each call returns a new UTC instance, so callers may change it without affecting others.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }

    /** A UTC calendar set to ms. */
    public static Calendar getCalendar(long ms) {
        Calendar calendar = currentCalendar();
        calendar.setTimeInMillis(ms);
        return calendar;
    }
}
