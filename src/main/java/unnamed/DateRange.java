/*
 * Holds a start and end time as boxed longs for a date range input, where edits go into the
 * pending fields first and are committed only when validate finds both present and in order. Only
 * the committed start and end are written to a parcel. Validation reports through the validator
 * holder and marks bad input on two text input layouts, using the stored error message on the
 * start field and a single space on the end field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class DateRange implements Parcelable {
    public String errorMessage;
    public Long start = null;
    public Long end = null;

    public Long pendingStart = null;
    public Long pendingEnd = null;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeValue(start);
        parcel.writeValue(end);
    }

    public static final Parcelable.Creator<DateRange> CREATOR = new ParcelCreator((byte) 15);

    /**
     * Returns zero, one or two entries, skipping whichever of start and end is null.
     */
    public final ArrayList toList() {
        ArrayList list = new ArrayList();
        Long startValue = this.start;
        if (startValue != null) {
            list.add(startValue);
        }
        Long endValue = this.end;
        if (endValue != null) {
            list.add(endValue);
        }
        return list;
   }

    public final ArrayList toPairs() {
        ArrayList pairs = new ArrayList();
        // Always exactly one pair, even when start or end is null.
        pairs.add(new ValuePair(start, end));
        return pairs;
    }

    public final boolean isValid() {
        Long startValue = this.start;
        if (startValue == null || this.end == null) {
            return false;
        }
        // Equal values count as valid, e.g. start 5 and end 5 returns true.
        return startValue <= this.end;
    }

    public final void validate(TextInputLayout startDateInputLayout, TextInputLayout endDateInputLayout, ValidatorHolder validator)
    {
        Long proposedStart = this.pendingStart;
        if (proposedStart != null && this.pendingEnd != null) {
            if (proposedStart <= this.pendingEnd) {
                Long newStart = this.start = this.pendingStart;
                Long newEnd = this.end = this.pendingEnd;
                validator.onValid(new ValuePair(newStart, newEnd));
            } else {
                startDateInputLayout.setError(this.errorMessage);
                // A single space puts the end field into its error state with no visible text; the
                // branch below uses this exact value to recognise and clear it.
                endDateInputLayout.setError(" ");
                validator.onInvalid();
            }
        } else {
            // With either pending value missing, only the errors this method itself set are
            // cleared, so an error with other text stays on the field.
            if (startDateInputLayout.getError() != null && this.errorMessage.contentEquals(startDateInputLayout.getError())) {
                startDateInputLayout.setError(null);
            }
            if (endDateInputLayout.getError() != null && " ".contentEquals(endDateInputLayout.getError())) {
                endDateInputLayout.setError(null);
            }
            validator.onInvalid();
        }
        if (!TextUtils.isEmpty(startDateInputLayout.getError())) {
            startDateInputLayout.getError();
            return;
        }
        if (!TextUtils.isEmpty(endDateInputLayout.getError())) {
            endDateInputLayout.getError();
        }
    }
}
