package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved text selection: anchor and cursor, and whether it is selected.
 */
public class SelectionState implements Parcelable {
    public static final Parcelable.Creator<SelectionState> CREATOR = new ParcelCreator((byte) 10);
    public int anchor;
    public int cursor;
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match how ParcelCreator kind 10 reads it: anchor, then cursor, then
        // selected as 1 or 0.
        dest.writeInt(anchor);
        dest.writeInt(cursor);
        dest.writeInt(selected ? 1 : 0);
    }
}
