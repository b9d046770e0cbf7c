package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved group (back-stack entry) of a fragment manager's state. Its state travels as one Bundle.
 */
public class ResourceGroup implements Parcelable {
    public static final Parcelable.Creator<ResourceGroup> CREATOR = new ParcelCreator((byte) 3);
    public final Bundle state;

    public ResourceGroup(Parcel source) {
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
