package unnamed;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * The picked clean range: finds the vouchers first used from the start of the first day to the
 * end of the last, then asks before deleting them.
 */
public final class RangeSelectedListener implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    public final RouterConnection connection;

    public RangeSelectedListener(RouterConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onPositiveButtonClick(Pair<Long, Long> range) {
        // An incomplete range does nothing and sets no loading state.
        if (range == null || range.first == null || range.second == null) return;
        // The range is widened to whole days, so picking a single day covers all of it.
        long from = RouterConnection.dayBoundary(range.first, false);
        long to = RouterConnection.dayBoundary(range.second, true);
        connection.activity.setLoading(true);
        // The whole user list is read; the range travels with the callback.
        connection.router.sendCommand("/ip/hotspot/user/print", new UserCleanupCallback(from, to, new RouterSettingsResultHandler(connection, (byte) 11)));
    }
}
