/*
 * Carries string lists, a typed array, typed lists, a count and a label across a Parcel, with
 * CREATOR built as a ParcelableCreator with mode 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableData implements Parcelable {
    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableCreator((byte) 7);
    public ArrayList extraStrings;
    public int count;
    public String label;
    public ArrayList typedEntries;
    public ArrayList typedRecords;
    public ArrayList firstStringList;
    public ArrayList secondStringList;
    public ParcelableEntry[] typedItems;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that differs from their declaration order; whatever
        // reads them back must follow exactly this order, since a Parcel stores no field names.
        dest.writeStringList(this.firstStringList);
        dest.writeStringList(this.secondStringList);
        dest.writeTypedArray(this.typedItems, flags);
        dest.writeInt(this.count);
        dest.writeString(this.label);
        dest.writeStringList(this.extraStrings);
        dest.writeTypedList(this.typedEntries);
        dest.writeTypedList(this.typedRecords);
    }
}
