/*
 * Parcelable saved state carrying one boolean, which writeToParcel stores as a single byte: 1 for
 * true, 0 for false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state holding one flag.
 */
public class FlagParcel implements Parcelable {
    public static final Parcelable.Creator<FlagParcel> CREATOR = new ParcelCreator((byte) 1);
    public boolean flag;

    public FlagParcel(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (flag ? 1 : 0));
    }
}
