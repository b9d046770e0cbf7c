package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state that holds only its superclass state; StateCreator rebuilds it from a parcel.
 */
public class SavedStateSix extends SuperStateSavedState {
    public SavedStateSix(Parcelable superState) {
        super(superState);
    }

    /**
     * Parcel form; loader is passed on to read the superclass state.
     */
    public SavedStateSix(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
