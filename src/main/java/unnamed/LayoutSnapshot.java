/*
 * Writes a grid layout's saved state to a Parcel in a fixed order: sizes, spans, rows, three flags
 * as ints, then the children list. CREATOR is ParcelCreator kind 17.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Saved state of a grid layout: size, span and row positions, flags, and its children's records.
 */
public class LayoutSnapshot implements Parcelable {
    public static final Parcelable.Creator<LayoutSnapshot> CREATOR = new ParcelCreator((byte) 17);
    public int width;
    public int height;
    public int spanCount;
    public int[] spans;
    public int rowCount;
    public int[] rows;
    public boolean locked;
    public boolean hidden;
    public boolean fixed;
    public List children;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(spanCount);
        // The span array is written only when spanCount is positive, so a reader must read the
        // count first to know whether an array follows. The same holds for rowCount and rows.
        if (spanCount > 0) {
            dest.writeIntArray(spans);
        }
        dest.writeInt(rowCount);
        if (rowCount > 0) {
            dest.writeIntArray(rows);
        }
        dest.writeInt(locked ? 1 : 0);
        dest.writeInt(hidden ? 1 : 0);
        dest.writeInt(fixed ? 1 : 0);
        dest.writeList(children);
    }
}
