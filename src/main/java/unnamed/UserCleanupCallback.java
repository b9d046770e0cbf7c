package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Picks, from /ip/hotspot/user/print rows, the vouchers (comment with "SpaceTik") whose first
 * login ("-da:" tag) lies in [from, to], and hands their ids to the callback; null on error.
 */
public final class UserCleanupCallback implements ActiveUsersCallback {
    /**
     * Both bounds are inclusive and compared against the parsed first-login time.
     */
    public final long from;
    public final long to;
    public final TicketRangeCallback callback;

    public UserCleanupCallback(long from, long to, TicketRangeCallback callback) {
        this.from = from;
        this.to = to;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List users) {
        ArrayList<String> ids = new ArrayList<>();
        if (users != null) {
            // The rows are maps from router field names to values, and the unchecked cast depends
            // on that.
            for (Map<String, String> row : (List<Map<String, String>>) users) {
                String comment = row.get("comment");
                // Rows with no id, or with no marker in their comment, are not vouchers of
                // interest.
                if (row.get(".id") == null || comment == null || !comment.contains("SpaceTik")) continue;
                // A date tag that parses to 0 counts as no first login, so that voucher is
                // skipped.
                long activated = DateParser.parseDateTag(comment);
                if (activated != 0L && activated >= from && activated <= to) ids.add(row.get(".id"));
            }
        }
        // An empty list means nothing matched. Only onError passes null.
        callback.onTicketsFound(ids);
    }

    @Override
    public final void onError(Exception e) {
        callback.onTicketsFound(null);
    }
}
