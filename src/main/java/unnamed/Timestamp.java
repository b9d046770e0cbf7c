package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point in time (epoch ms); as a date validator it allows days from this point on.
 */
public class Timestamp implements Parcelable {
    public static final Parcelable.Creator<Timestamp> CREATOR = new ParcelCreator((byte) 5);
    public final long point;

    public Timestamp(long point) {
        this.point = point;
    }

    public boolean isValid(long date) {
        // Compares raw epoch ms: with point 1000, date 1000 is valid and 999 is not.
        return date >= point;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Creator kind 5 must read back this single long.
        dest.writeLong(point);
    }
}
