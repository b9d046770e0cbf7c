package unnamed;

import android.widget.BaseAdapter;

/**
 * Adapter of a month grid: the month's days lie at positions startPosition()..endPosition(), and
 * a day that can't be picked is not enabled.
 */
public abstract class CalendarAdapter extends BaseAdapter {
    /** Position of the month's first day. */
    public abstract int startPosition();

    /** Position of the month's last day. */
    public abstract int endPosition();

    /** The first enabled day at or after position, or -1. */
    public int findNextPosition(int position) {
        // Clamped to the month's first day, so a position before it starts the search there.
        for (int i = Math.max(position, startPosition()); i <= endPosition(); i++) {
            if (isEnabled(i)) {
                return i;
            }
        }
        return -1;
    }

    /** The last enabled day at or before position, or -1. */
    public int findPreviousPosition(int position) {
        // Clamped to the last day; returns -1 if no enabled day lies between there and the start.
        for (int i = Math.min(position, endPosition()); i >= startPosition(); i--) {
            if (isEnabled(i)) {
                return i;
            }
        }
        return -1;
    }
}
