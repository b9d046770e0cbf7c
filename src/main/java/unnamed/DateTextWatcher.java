/*
 * Watches one date text field of a start/end pair. It inserts separator characters from pattern as
 * the user types, then parses the text once it reaches the pattern's length. An in-range date is
 * written to the shared DateRange as its start or end, depending on kind, and the range is then
 * validated; otherwise an error task is posted to the field layout. Every edit first clears the
 * stored value, so partial text always leaves it null.
 */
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

public final class DateTextWatcher extends TextWatcherBase {

    public final String outOfRangeError;
    public PendingSearch pendingTask;
    /**
     * 0 writes pendingStart; any other value writes pendingEnd.
     */
    public final byte kind;
    public final DateRange state;
    public final TextInputLayout startLayout;
    public final TextInputLayout endLayout;
    public final BackDispatchNode validator;
    public final String pattern;
    public final SimpleDateFormat formatter;
    public final TextInputLayout layout;
    public final PathSegment constraints;
    public final DispatchTask2 errorRunnable;
    /**
     * This holds the text length before the current edit and is set in beforeTextChanged.
     */
    public int lastLength = 0;

    public DateTextWatcher(DateRange state, String pattern, SimpleDateFormat formatter, TextInputLayout fieldLayout, PathSegment constraints, TextInputLayout startFieldLayout, TextInputLayout endFieldLayout, BackDispatchNode validator, byte kind) {
        super();
        this.kind = kind;
        this.state = state;
        this.startLayout = startFieldLayout;
        this.endLayout = endFieldLayout;
        this.validator = validator;
        this.pattern = pattern;
        this.formatter = formatter;
        this.layout = fieldLayout;
        this.constraints = constraints;
        // The out-of-range message is resolved once from the field's context.
        outOfRangeError = fieldLayout.getContext().getString(R.string.mtrl_picker_out_of_range);
        this.errorRunnable = new DispatchTask2(this, pattern, (byte) 3);
    }

    /**
     * This has the same effect as setSelection(null).
     */
    public final void clearSelection() {
        switch (this.kind) {
            case 0:
                this.state.pendingStart = null;
                this.state.validate(startLayout, this.endLayout, this.validator);
                break;
            default:
                this.state.pendingEnd = null;
                this.state.validate(startLayout, this.endLayout, this.validator);
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Separators are not added for the Korean locale, for empty text or for full text. They
        // are also skipped when the text shrank, so deleting a separator does not re-add it.
        if (!Locale.getDefault().getLanguage().equals(Locale.KOREAN.getLanguage()) && editable.length() != 0 && editable.length() < pattern.length() && editable.length() >= lastLength) {
            char next = pattern.charAt(editable.length());
            if (!Character.isLetterOrDigit(next)) {
                // With pattern "dd/MM/yyyy", typing "12" appends "/". Editing here re-enters the
                // watcher, but the next pattern character is a letter, so nothing further is
                // appended.
                editable.append(next);
            }
        }
    }

    public final void setSelection(Long selection) {
        switch (kind) {
            case 0:
                state.pendingStart = selection;
                state.validate(startLayout, endLayout, validator);
                break;
            default:
                state.pendingEnd = selection;
                state.validate(startLayout, endLayout, validator);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        this.lastLength = text.length();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Pending error tasks from earlier edits are removed first, so only the outcome of the
        // latest text can appear.
        layout.removeCallbacks(errorRunnable);
        layout.removeCallbacks(pendingTask);
        layout.setError(null);
        setSelection(null);
        // Text shorter than the pattern is not parsed yet.
        if (TextUtils.isEmpty(text) || text.length() < pattern.length()) {
            return;
        }
        try {
            // The formatter may parse a leading part of the text and ignore trailing characters.
            Date date = this.formatter.parse(text.toString());
            layout.setError(null);
            long time = date.getTime();
            // Accepted only when the time is at or after openAt, at or after the first day of the
            // start month, and at or before the last day of the end month. Otherwise PendingSearch
            // is posted.
            if (constraints.openAt.timeInMillis <= time) {
                Calendar monthStart = CalendarUtils.getCalendar(constraints.start.timeInMillis);
                monthStart.set(Calendar.DAY_OF_MONTH, 1);
                if (monthStart.getTimeInMillis() <= time) {
                    Coordinate coordinate = constraints.end;
                    int lastDay = coordinate.daysInMonth;
                    Calendar monthEnd = CalendarUtils.getCalendar(coordinate.timeInMillis);
                    monthEnd.set(Calendar.DAY_OF_MONTH, lastDay);
                    if (time <= monthEnd.getTimeInMillis()) {
                        setSelection(Long.valueOf(date.getTime()));
                        return;
                    }
                }
            }
            layout.post(pendingTask = new PendingSearch(this, time));
        } catch (ParseException unused) {
            // This runs when the full-length text does not parse.
            layout.post(errorRunnable);
        }
    }
}
