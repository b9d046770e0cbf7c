package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state of a session. Its state travels as one Bundle.
 */
public class SessionInfo extends ExtraBundle {
    /**
     * ParcelCreator kind 8 rebuilds this class from a parcel.
     */
    public static final Parcelable.Creator<SessionInfo> CREATOR = new ParcelCreator((byte) 8);

    public SessionInfo(Parcel source) {
        super(source);
    }
}
