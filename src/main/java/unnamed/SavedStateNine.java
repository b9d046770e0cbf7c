package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state that holds only its superclass state; StateCreator rebuilds it from a parcel.
 */
public class SavedStateNine extends SuperStateSavedState {
    public SavedStateNine(Parcelable superState) {
        super(superState);
    }

    /**
     * Parcel form; loader is passed on to read the superclass state.
     */
    public SavedStateNine(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
