package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The bounds of a date picker: first and last month, the month it opens at, the validator of
 * single days, and the first day of the week.
 */
public class PathSegment implements Parcelable {
    /**
     * ParcelCreator kind 4 reads this type, so its read order must match writeToParcel.
     */
    public static final Parcelable.Creator<PathSegment> CREATOR = new ParcelCreator((byte) 4);
    public final Coordinate start;
    public final Coordinate end;
    public final Timestamp validator;
    public final Coordinate openAt;
    public final int firstDayOfWeek;

    public PathSegment(Coordinate start, Coordinate end, Timestamp validator, Coordinate openAt, int firstDayOfWeek) {
        this.start = start;
        this.end = end;
        this.validator = validator;
        this.openAt = openAt;
        this.firstDayOfWeek = firstDayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** start, end, openAt, validator, first day (the order ParcelCreator reads). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(start, 0);
        dest.writeParcelable(end, 0);
        // openAt is written before validator, unlike the constructor order. Keep ParcelCreator's
        // reads in step with this.
        dest.writeParcelable(openAt, 0);
        dest.writeParcelable(validator, 0);
        dest.writeInt(firstDayOfWeek);
    }
}
