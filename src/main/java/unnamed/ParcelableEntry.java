package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved entry of ParcelableData; it carries no fields of its own.
 */
public class ParcelableEntry implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
