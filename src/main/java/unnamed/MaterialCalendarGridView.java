package unnamed;

import android.content.Context;
import android.widget.GridView;

/**
 * A month grid whose adapter is a CalendarAdapter (DeferredViewAction moves its selection);
 * Material's own grid class is not public.
 */
public class MaterialCalendarGridView extends GridView {
    public MaterialCalendarGridView(Context context) {
        super(context);
    }

    /** The grid's adapter. */
    public CalendarAdapter getCalendarAdapter() {
        // Returns null when no adapter is set. Throws ClassCastException if it is another type.
        return (CalendarAdapter) getAdapter();
    }
}
