/*
 * Saved view state that adds one checked flag after the superclass data, stored in the parcel as
 * an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CheckableSavedState extends SuperStateSavedState
{
    public static final Parcelable.Creator<CheckableSavedState> CREATOR;
    public boolean checked;

    public CheckableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckableSavedState.class.getClassLoader();
        }
        // Reads the int written last by writeToParcel, so the order must match: 1 means checked,
        // anything else unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        int checkedValue;
        if (this.checked) {
            checkedValue = 1;
        }
        else {
            checkedValue = 0;
        }
        parcel.writeInt(checkedValue);
    }

    static {
        CREATOR = new StateCreator((byte)5);
    }

    /**
     * Used when saving; checked starts false until the caller sets it.
     */
    public CheckableSavedState(final Parcelable parcelable) {
        super(parcelable);
    }
}
