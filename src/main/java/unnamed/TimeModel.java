/*
 * Holds a time for a picker as an hour from 0 to 23, a minute, a selection and a clock format. A
 * period flag is kept in step with the hour. Format 1 shows 24-hour values; any other format shows
 * a 12-hour value plus the period. The display setters, setPeriod and setMinute convert between
 * these forms. Only hour, minute, selection and format go into the parcel; the period is derived
 * from the hour by the four-int constructor.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TimeModel implements Parcelable {
    public static final Parcelable.Creator<TimeModel> CREATOR = new ParcelCreator((byte) 19);
    public final int format;
    public int hour;
    public int minute;
    public int period;
    public int selection;

    public TimeModel(int hour, int minute, int selection, int format) {
        this.hour = hour;
        this.minute = minute;
        this.selection = selection;
        this.format = format;
        // The period is 1 for hours 12 to 23 and 0 otherwise.
        this.period = hour >= 12 ? 1 : 0;
    }

    public TimeModel(int format) {
        // Starts at hour 0, minute 0, with selection 10.
        this(0, 0, 10, format);
    }

    public static String formatText(Resources res, CharSequence input, String format) {
        try {
            // The input is parsed as an int and formatted with the resource locale, for example
            // input 7 with "%02d" gives "07". Non-numeric input returns null.
            return String.format(res.getConfiguration().locale, format, new Object[]{Integer.valueOf(Integer.parseInt(String.valueOf(input)))});
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getHourForDisplay() {
        // Format 1 gives hour % 24. Otherwise hours 0 and 12 both show as 12, hour 15 with period
        // 1 shows as 3, and hour 9 with period 0 shows as 9.
        return this.format == 1 ? this.hour % 24 : this.hour % 12 == 0 ? 12 : this.period == 1 ? this.hour - 12 : this.hour;
    }

    public final void setHourForDisplay(int hour) {
        if (this.format == 1) {
            this.hour = hour;
            return;
        }
        // A 12-hour input is combined with the current period: with period 1, input 3 gives 15 and
        // input 12 gives 12; with period 0, input 12 gives 0.
        this.hour = (this.period == 1 ? 12 : 0) + (hour % 12);
    }

    public final void setMinute(int minute) {
        // Example: 75 becomes 15; the extra hour is not carried into hour.
        this.minute = minute % 60;
    }

    public final void setPeriod(int period) {
        // The hour shifts by 12 only when the period actually changes, for example hour 9 set to
        // period 1 becomes 21.
        if (period != this.period) {
            this.period = period;
            int hour = this.hour;
            if (hour < 12 && period == 1) {
                this.hour = hour + 12;
            } else if (hour >= 12 && period == 0) {
                this.hour = hour - 12;
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeModel)) {
            return false;
        }
        TimeModel other = (TimeModel) o;
        // period is not compared.
        return this.hour == other.hour && this.minute == other.minute && this.format == other.format && this.selection == other.selection;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal models hash alike.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.format), Integer.valueOf(this.hour), Integer.valueOf(this.minute), Integer.valueOf(this.selection)});
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The fields are written in this order, and the reader must use the same order.
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeInt(this.selection);
        dest.writeInt(this.format);
    }
}
