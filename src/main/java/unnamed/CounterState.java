/*
 * Parcelable saved state for one int count: writeToParcel stores count as a single int with no
 * file descriptors, and CREATOR rebuilds instances from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state holding a count.
 */
public class CounterState implements Parcelable {
    public static final Parcelable.Creator<CounterState> CREATOR = new ParcelCreator((byte) 13);
    public int count;

    public CounterState(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
