package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved item of a fragment manager's state. Its state travels as one Bundle.
 */
public class ResourceItem extends ParcelableEntry {
    public static final Parcelable.Creator<ResourceItem> CREATOR = new ParcelCreator((byte) 2);
    public final Bundle state;

    public ResourceItem(Parcel source) {
        // Uses this class's loader so Bundle values of app classes can be unparcelled.
        state = source.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
