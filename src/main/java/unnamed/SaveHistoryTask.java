/*
 * Writes one sales row per HotspotUser in the batch, all with the same host and createdAt. The
 * inserts run in a single transaction, so a failure part-way leaves none of the batch stored.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stores a new voucher batch in the sales table, in one transaction.
 */
public final class SaveHistoryTask implements Runnable {
    public final DatabaseHelper helper;
    public final ArrayList users;
    public final String host;
    public final long createdAt;

    public SaveHistoryTask(DatabaseHelper helper, ArrayList users, String host, long createdAt) {
        this.helper = helper;
        this.users = users;
        this.host = host;
        this.createdAt = createdAt;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // One map is shared by every planPrice call of this run.
        HashMap cache = new HashMap<>();
        db.beginTransaction();
        try {
            for (HotspotUser u : (ArrayList<HotspotUser>) users) {
                DatabaseHelper.insertSale(db, host, u.name, DateParser.extractEmailTag(u.comment),
                        DateParser.removeUptimeTag(u.profile), DatabaseHelper.planPrice(u.profile, cache), createdAt);
            }
            // Without this call, endTransaction rolls back. An exception from any insert skips it
            // and discards the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
