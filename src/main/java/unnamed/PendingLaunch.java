/*
 * Carries the arguments for starting an IntentSender for a result across a Parcel: the sender, an
 * optional fill-in intent, and the flag mask and values. The shared ParcelCreator of kind 9 is the
 * reader.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An IntentSender to launch for a result, with its fill-in intent and flags.
 */
public class PendingLaunch implements Parcelable {
    public static final Parcelable.Creator<PendingLaunch> CREATOR = new ParcelCreator((byte) 9);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public PendingLaunch(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order written here has to match the order the creator reads. Changing one side
     * without the other shifts every value that follows.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
