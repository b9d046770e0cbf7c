/*
 * Describes one UTC calendar month; the constructor derives the first day's millis and the day
 * count from a cleared UTC Calendar.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A calendar month (UTC): its year, month, first-day time and number of days.
 */
public class Coordinate implements Parcelable {
    public static final Parcelable.Creator<Coordinate> CREATOR = new ParcelCreator((byte) 12);
    public final int year;
    public final int month;
    public final long timeInMillis;
    public final int daysInMonth;

    public Coordinate(int year, int month) {
        this.year = year;
        this.month = month;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() drops the current time of day, so timeInMillis is midnight UTC of day 1; for
        // example, month 1 of a leap year gives a daysInMonth of 29.
        calendar.clear();
        calendar.set(year, month, 1);
        this.timeInMillis = calendar.getTimeInMillis();
        this.daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The month of year and month (0-11). */
    public static Coordinate of(int year, int month) {
        return new Coordinate(year, month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // timeInMillis and daysInMonth are not written, since both follow from year and month.
        dest.writeInt(year);
        dest.writeInt(month);
    }
}
