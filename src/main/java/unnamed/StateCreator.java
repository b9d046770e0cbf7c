/*
 * Recreates saved view states from a Parcel, with the type byte choosing the state class, so one
 * creator class serves ten state classes. Types 0 to 8 each map to one class, and any other value,
 * including a negative one, maps to SavedStateNine. newArray uses the same mapping. The two
 * createFromParcel overloads differ only in whether they pass the given class loader or null to
 * the constructors.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final byte type;

    public StateCreator(byte type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                // Type 0 accepts only a parcel whose stored parcelable is null, and then returns
                // the shared EMPTY_STATE instance. Anything else goes to Check.fail, and null is
                // returned if that call returns.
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
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new SuperStateSavedState[size];
            case 1:
                return new SavedState[size];
            case 2:
                return new SavedStateTwo[size];
            case 3:
                return new DrawableWrapperHoneycomb[size];
            case 4:
                return new SavedStateFour[size];
            case 5:
                return new CheckableSavedState[size];
            case 6:
                return new SavedStateSix[size];
            case 7:
                return new SavedStateSeven[size];
            case 8:
                return new SavedStateEight[size];
            default:
                return new SavedStateNine[size];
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
