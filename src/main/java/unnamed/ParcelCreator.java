/*
 * Rebuilds parcelable objects from a Parcel, with the kind fixed at construction choosing one of
 * twenty target types. createFromParcel and newArray switch on the same kind, so one instance
 * serves one type for both single objects and arrays; kinds above 18 and negative kinds fall to
 * TimeModel. Each case reads fields in a fixed order that must match the order the type writes
 * them, since reading one value out of place shifts every later read.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;

// One creator shared by several parcelable types, chosen by kind.
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Same index in both switches; changing a case number in one switch without the other
     * mismatches the object type and its array type.
     */
    public final byte kind;

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new ActivityResult[size];
            case 1:
                return new FlagParcel[size];
            case 2:
                return new ResourceItem[size];
            case 3:
                return new ResourceGroup[size];
            case 4:
                return new PathSegment[size];
            case 5:
                return new Timestamp[size];
            case 6:
                return new TagEntry[size];
            case 7:
                return new ParcelableData[size];
            case 8:
                return new SessionInfo[size];
            case 9:
                return new PendingLaunch[size];
            case 10:
                return new SelectionState[size];
            case 11:
                return new IdResult[size];
            case 12:
                return new Coordinate[size];
            case 13:
                return new CounterState[size];
            case 14:
                return new ParcelImpl[size];
            case 15:
                return new DateRange[size];
            case 16:
                return new LayoutRecord[size];
            case 17:
                return new LayoutSnapshot[size];
            case 18:
                return new ExtraBundle[size];
            default:
                return new TimeModel[size];
        }
    }

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int spanCount = 0;
        Intent intent;
        int resultCode;
        IntentSender intentSender;
        switch (this.kind) {
            case 0:
                // Reads the result code, then a presence flag; a nonzero flag means an Intent
                // follows, and zero leaves the Intent null.
                intent = null;
                resultCode = parcel.readInt();
                if (parcel.readInt() != 0) {
                    intent = (Intent) Intent.CREATOR.createFromParcel(parcel);
                }
                return new ActivityResult(intent, resultCode);
            case 1:
                FlagParcel flagParcel = new FlagParcel(parcel);
                // The FlagParcel constructor reads its own fields first; the flag byte comes
                // after, and any nonzero byte means true.
                flagParcel.flag = parcel.readByte() != (byte) 0;
                return flagParcel;
            case 2:
                return new ResourceItem(parcel);
            case 3:
                return new ResourceGroup(parcel);
            case 4:
                // Reads three coordinates, then a timestamp, then an int, but the constructor
                // takes them as first, second, timestamp, third, int.
                Coordinate firstCoordinate = (Coordinate) parcel.readParcelable(Coordinate.class.getClassLoader());
                Coordinate secondCoordinate = (Coordinate) parcel.readParcelable(Coordinate.class.getClassLoader());
                Coordinate thirdCoordinate = (Coordinate) parcel.readParcelable(Coordinate.class.getClassLoader());
                Timestamp timestamp = (Timestamp) parcel.readParcelable(Timestamp.class.getClassLoader());
                return new PathSegment(firstCoordinate, secondCoordinate, timestamp, thirdCoordinate, parcel.readInt());
            case 5:
                return new Timestamp(parcel.readLong());
            case 6:
                TagEntry tagEntry = new TagEntry();
                tagEntry.name = parcel.readString();
                tagEntry.priority = parcel.readInt();
                return tagEntry;
            case 7:
                ParcelableData parcelableData = new ParcelableData();
                // Defaults are set first and then overwritten by reads in write order: two string
                // lists, a ResourceItem array, count, label, extra strings, a ResourceGroup list
                // and a TagEntry list.
                parcelableData.label = null;
                parcelableData.extraStrings = new ArrayList<>();
                parcelableData.typedEntries = new ArrayList<>();
                parcelableData.firstStringList = parcel.createStringArrayList();
                parcelableData.secondStringList = parcel.createStringArrayList();
                parcelableData.typedItems = parcel.createTypedArray(ResourceItem.CREATOR);
                parcelableData.count = parcel.readInt();
                parcelableData.label = parcel.readString();
                parcelableData.extraStrings = parcel.createStringArrayList();
                parcelableData.typedEntries = parcel.createTypedArrayList(ResourceGroup.CREATOR);
                parcelableData.typedRecords = parcel.createTypedArrayList(TagEntry.CREATOR);
                return parcelableData;
            case 8:
                return new SessionInfo(parcel);
            case 9:
                // Needs a non-null parcel and a non-null IntentSender, else throws
                // NullPointerException; the Intent and two ints are read after the sender.
                if (parcel != null) {
                    intentSender = (IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader());
                    if (intentSender != null) {
                        return new PendingLaunch(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
                    }
                }
                throw new NullPointerException();
            case 10:
                SelectionState selectionState = new SelectionState();
                selectionState.anchor = parcel.readInt();
                selectionState.cursor = parcel.readInt();
                // Booleans are written as ints, and only exactly 1 reads as true.
                selectionState.selected = parcel.readInt() == 1;
                return selectionState;
            case 11:
                IdResult idResult = new IdResult(parcel);
                // Read as a boxed value, so the id can come back null.
                idResult.id = (Integer) parcel.readValue(IdResult.class.getClassLoader());
                return idResult;
            case 12:
                return Coordinate.of(parcel.readInt(), parcel.readInt());
            case 13:
                CounterState counterState = new CounterState(parcel);
                counterState.count = parcel.readInt();
                return counterState;
            case 14:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 15:
                DateRange dateRange = new DateRange();
                // Both ends are read as boxed Long values, so either can be null.
                dateRange.start = (Long) parcel.readValue(Long.class.getClassLoader());
                dateRange.end = (Long) parcel.readValue(Long.class.getClassLoader());
                return dateRange;
            case 16:
                LayoutRecord layoutRecord = new LayoutRecord();
                layoutRecord.width = parcel.readInt();
                layoutRecord.height = parcel.readInt();
                layoutRecord.visible = parcel.readInt() == 1;
                // The span count comes before the array; zero or less leaves spans unset and reads
                // no array data, while a count of 3 reads three ints.
                spanCount = parcel.readInt();
                if (spanCount > 0) {
                    layoutRecord.spans = new int[spanCount];
                    parcel.readIntArray(layoutRecord.spans);
                }
                return layoutRecord;
            case 17:
                LayoutSnapshot layoutSnapshot = new LayoutSnapshot();
                layoutSnapshot.width = parcel.readInt();
                layoutSnapshot.height = parcel.readInt();
                layoutSnapshot.spanCount = parcel.readInt();
                // Spans and rows use the same count-then-array rule, followed by three int flags
                // and a children list loaded with LayoutRecord's class loader.
                if (layoutSnapshot.spanCount > 0) {
                    layoutSnapshot.spans = new int[layoutSnapshot.spanCount];
                    parcel.readIntArray(layoutSnapshot.spans);
                }
                layoutSnapshot.rowCount = parcel.readInt();
                if (layoutSnapshot.rowCount > 0) {
                    layoutSnapshot.rows = new int[layoutSnapshot.rowCount];
                    parcel.readIntArray(layoutSnapshot.rows);
                }
                layoutSnapshot.locked = parcel.readInt() == 1;
                layoutSnapshot.hidden = parcel.readInt() == 1;
                layoutSnapshot.fixed = parcel.readInt() == 1;
                layoutSnapshot.children = parcel.readArrayList(LayoutRecord.class.getClassLoader());
                return layoutSnapshot;
            case 18:
                return new ExtraBundle(parcel);
            default:
                // Reads four ints, passed in the order the constructor takes them.
                return new TimeModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }
    }
}
