package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved group (back-stack entry) of a fragment manager's state. Its state travels as one Bundle.
 */
public class ResourceGroup extends ExtraBundle {
    /**
     * CREATOR is the field Parcelable lookup requires, so it must stay public and static.
     */
    public static final Parcelable.Creator<ResourceGroup> CREATOR = new ParcelCreator((byte) 3);

    public ResourceGroup(Parcel source) {
        super(source);
    }
}
