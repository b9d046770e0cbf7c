package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.elrerel.tik.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Watches a date field typed against pattern. It auto-inserts separators and sets the range start
 * or end once the text is complete and inside the constraints.
 */
public final class DateTextWatcher extends TextWatcherBase {

    public final String outOfRangeError;
    public PendingSearch pendingTask;
    /**
     * 0 writes pendingStart; any other value writes pendingEnd.
     */
    public final byte kind;
    public final DateRange state;
    public final TextInputLayout startLayout;
    public final TextInputLayout constraintsHolder;
    public final BackDispatchNode lastSelection;
    public final String pattern;
    public final SimpleDateFormat formatter;
    public final TextInputLayout layout;
    public final PathSegment constraints;
    public final DispatchTask2 errorRunnable;
    public int lastLength = 0;

    public DateTextWatcher(DateRange state, String pattern, SimpleDateFormat simpleDateFormat, TextInputLayout textInputLayout, PathSegment calendarConstraints, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, BackDispatchNode lastSelection, byte b) {
        super();
        this.kind = b;
        this.state = state;
        this.startLayout = textInputLayout2;
        this.constraintsHolder = textInputLayout3;
        this.lastSelection = lastSelection;
        this.pattern = pattern;
        this.formatter = simpleDateFormat;
        this.layout = textInputLayout;
        this.constraints = calendarConstraints;
        outOfRangeError = textInputLayout.getContext().getString(R.string.mtrl_picker_out_of_range);
        DispatchTask2 dispatchTask2 = new DispatchTask2(this, pattern, (byte) 3);
        this.errorRunnable = dispatchTask2;
    }

    public final void clearSelection() {
        switch (this.kind) {
            case 0:
                this.state.pendingStart = null;
                this.state.validate(startLayout, this.constraintsHolder, this.lastSelection);
                break;
            default:
                this.state.pendingEnd = null;
                this.state.validate(startLayout, this.constraintsHolder, this.lastSelection);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Appends the pattern's next literal only while typing forward and before the text is
        // full, and never under a Korean locale. With "MM/dd/yyyy", typing "12" appends "/".
        if (!Locale.getDefault().getLanguage().equals(Locale.KOREAN.getLanguage()) && editable.length() != 0 && editable.length() < pattern.length() && editable.length() >= lastLength) {
            char charAt = pattern.charAt(editable.length());
            if (!Character.isLetterOrDigit(charAt)) {
                editable.append(charAt);
            }
        }
    }

    public final void setSelection(Long l) {
        switch (kind) {
            case 0:
                state.pendingStart = l;
                state.validate(startLayout, constraintsHolder, lastSelection);
                break;
            default:
                state.pendingEnd = l;
                state.validate(startLayout, constraintsHolder, lastSelection);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Recorded so that a deletion, which leaves the text shorter than this, does not re-append
        // a separator.
        this.lastLength = charSequence.length();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Every edit first cancels posted errors and clears the selection, so no stale error or
        // previously valid date survives.
        layout.removeCallbacks(errorRunnable);
        layout.removeCallbacks(pendingTask);
        layout.setError(null);
        setSelection(null);
        // Incomplete text stays silent and leaves nothing selected.
        if (TextUtils.isEmpty(charSequence) || charSequence.length() < pattern.length()) {
            return;
        }
        try {
            Date parse = this.formatter.parse(charSequence.toString());
            layout.setError(null);
            long time = parse.getTime();
            // Accepted only when the time is at or after openAt, at or after the first day of the
            // start month, and at or before the last day of the end month. Calendar field 5 is
            // DAY_OF_MONTH. Otherwise PendingSearch is posted.
            if (constraints.openAt.timeInMillis <= time) {
                Calendar calendarInternal = CalendarUtils.getCalendar(constraints.start.timeInMillis);
                calendarInternal.set(5, 1);
                if (calendarInternal.getTimeInMillis() <= time) {
                    Coordinate coordinate = constraints.end;
                    int i4 = coordinate.daysInMonth;
                    Calendar calendarInternal2 = CalendarUtils.getCalendar(coordinate.timeInMillis);
                    calendarInternal2.set(5, i4);
                    if (time <= calendarInternal2.getTimeInMillis()) {
                        setSelection(Long.valueOf(parse.getTime()));
                        return;
                    }
                }
            }
            layout.post(pendingTask = new PendingSearch(this, time));
        } catch (ParseException unused) {
            // Full-length text that fails to parse posts the error runnable.
            layout.post(errorRunnable);
        }
    }
}
