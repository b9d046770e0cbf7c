package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The shared ParcelCreator under the name ParcelableData uses; kind picks the type.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final ParcelCreator creator;

    public ParcelableCreator(byte kind) {
        // Each instance gets its own ParcelCreator. Every call below forwards to it for this kind.
        this.creator = new ParcelCreator(kind);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return creator.createFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return creator.newArray(size);
    }
}
