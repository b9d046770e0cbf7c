package unnamed;

import java.util.ArrayList;

/**
 * The items of a paged calendar list, by position.
 */
public class CalendarController {
    public final ArrayList<BackingHolder> items = new ArrayList<>();

    public BackingHolder itemAt(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }
}
