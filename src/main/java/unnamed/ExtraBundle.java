/*
 * Parcelable saved state whose whole content is a single Bundle, read in the Parcel constructor
 * and written back unchanged by writeToParcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved extra state. Its state travels as one Bundle.
 */
public class ExtraBundle implements Parcelable {
    public static final Parcelable.Creator<ExtraBundle> CREATOR = new ParcelCreator((byte) 18);
    public final Bundle state;

    public ExtraBundle(Parcel source) {
        // Passing this class's loader lets Parcelable values inside the bundle be rebuilt when
        // they are read.
        state = source.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
