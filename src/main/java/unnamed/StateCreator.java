package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves several saved-state classes, and type picks which one. Any value above 8
 * falls to SavedStateNine, so the two switches must list the same cases.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final byte type;

    public StateCreator(byte b) {
        this.type = b;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // The empty state must carry a null super state. Anything else is reported through
                // Check.fail and gives null.
                if (parcel.readParcelable(classLoader) == null) {
                    return SuperStateSavedState.EMPTY_STATE;
                }
                Check.fail("superState must be null");
                return null;
            case 1:
                return new SavedState(parcel, classLoader);
            case 2:
                return new SavedStateTwo(parcel, classLoader);
            case 3:
                return new DrawableWrapperHoneycomb(parcel, classLoader);
            case 4:
                return new SavedStateFour(parcel, classLoader);
            case 5:
                return new CheckableSavedState(parcel, classLoader);
            case 6:
                return new SavedStateSix(parcel, classLoader);
            case 7:
                return new SavedStateSeven(parcel, classLoader);
            case 8:
                return new SavedStateEight(parcel, classLoader);
            default:
                return new SavedStateNine(parcel, classLoader);
        }
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new SuperStateSavedState[i];
            case 1:
                return new SavedState[i];
            case 2:
                return new SavedStateTwo[i];
            case 3:
                return new DrawableWrapperHoneycomb[i];
            case 4:
                return new SavedStateFour[i];
            case 5:
                return new CheckableSavedState[i];
            case 6:
                return new SavedStateSix[i];
            case 7:
                return new SavedStateSeven[i];
            case 8:
                return new SavedStateEight[i];
            default:
                return new SavedStateNine[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                if (parcel.readParcelable(null) == null) {
                    return SuperStateSavedState.EMPTY_STATE;
                }
                Check.fail("superState must be null");
                return null;
            case 1:
                return new SavedState(parcel, null);
            case 2:
                return new SavedStateTwo(parcel, null);
            case 3:
                return new DrawableWrapperHoneycomb(parcel, null);
            case 4:
                return new SavedStateFour(parcel, null);
            case 5:
                return new CheckableSavedState(parcel, null);
            case 6:
                return new SavedStateSix(parcel, null);
            case 7:
                return new SavedStateSeven(parcel, null);
            case 8:
                return new SavedStateEight(parcel, null);
            default:
                return new SavedStateNine(parcel, null);
        }
    }
}
