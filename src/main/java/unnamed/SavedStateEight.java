package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state that holds only its superclass state; StateCreator rebuilds it from a parcel.
 */
public class SavedStateEight extends SuperStateSavedState {
    public SavedStateEight(Parcelable superState) {
        super(superState);
    }

    /**
     * Parcel form; loader is passed on to read the superclass state.
     */
    public SavedStateEight(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
