/*
 * Parcelable saved state holding a nullable Integer id. writeValue writes a type tag before the
 * value, so a null id can be written as well.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state holding an id, which may be null.
 */
public class IdResult implements Parcelable {
    public static final Parcelable.Creator<IdResult> CREATOR = new ParcelCreator((byte) 11);
    public Integer id;

    public IdResult(Parcel source) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
    }
}
