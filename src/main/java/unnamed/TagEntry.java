/*
 * A Parcelable name-and-priority pair; writeToParcel writes the name and then the priority, so the
 * ParcelCreator of kind 6 must read them back in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named entry with a priority.
 */
public class TagEntry implements Parcelable {
    public static final Parcelable.Creator<TagEntry> CREATOR = new ParcelCreator((byte) 6);
    public String name;
    public int priority;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(priority);
    }
}
