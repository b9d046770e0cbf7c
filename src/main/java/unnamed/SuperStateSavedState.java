/*
 * Base for saved view state that carries the parent's saved state. EMPTY_STATE stands for "no
 * parent state": the first constructor stores it as null, and reading from a parcel turns a null
 * back into EMPTY_STATE.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SuperStateSavedState implements Parcelable {
	public static final SavedStateBase EMPTY_STATE = new SavedStateBase();

	public static final Parcelable.Creator<SuperStateSavedState> CREATOR = new StateCreator((byte) 0);

	public final Parcelable superState;

	/**
	 * A null argument goes to Check.fail; passing EMPTY_STATE stores null.
	 */
	public SuperStateSavedState(Parcelable superState) {
		if (superState == null) {
			Check.fail("superState must not be null");
			throw null;
		} else {
			this.superState = superState == EMPTY_STATE ? null : superState;
		}
	}

	public SuperStateSavedState() {
		this.superState = null;
	}

	/**
	 * A null read from the parcel becomes EMPTY_STATE, reversing the mapping made by the first
	 * constructor.
	 */
	public SuperStateSavedState(Parcel source, ClassLoader loader) {
		Parcelable superState = source.readParcelable(loader);
		if (superState == null) {
			superState = EMPTY_STATE;
		}
		this.superState = superState;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeParcelable(this.superState, flags);
	}
}
