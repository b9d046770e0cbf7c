/*
 * Keeps a local SQLite record of vouchers for reporting. A process-wide singleton built on the
 * application context opens version 1 of the database. Writes come from syncSales, which queues a
 * BackgroundTask on a single-thread executor, and from insertSale, which adds a voucher once per
 * router and name. queryStats reads created, sold and revenue figures for a time window, plus
 * per-plan and per-day rows formatted as strings.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The local `sales` store: one row per voucher, keyed by router and user name. created_at is when
 * the voucher was made, activated_at when the customer first logged in (the "-da:" tag).
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The field is volatile so the double-checked lock in getInstance never publishes a half-built
     * helper to another thread.
     */
    public static volatile DatabaseHelper instance;
    /** All database work runs here, one task at a time. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DatabaseHelper(Context context) {
        super(context, "spacetik_sales.db", null, 1);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                // The application context is kept rather than the caller's, so the long-lived
                // singleton does not hold on to an activity.
                if (instance == null) instance = new DatabaseHelper(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static DatabaseHelper forReport(Context context) {
        return getInstance(context);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // UNIQUE(router, name) lets insertSale's INSERT OR IGNORE skip a voucher that is already
        // recorded for that router. activated_at stays null until it is set, and null fails the
        // activated_at range tests, so such rows count as created but not sold.
        db.execSQL("CREATE TABLE sales (id INTEGER PRIMARY KEY, router TEXT NOT NULL, name TEXT NOT NULL, batch TEXT, plan TEXT, price REAL DEFAULT 0, created_at INTEGER NOT NULL, activated_at INTEGER, UNIQUE(router, name))");
        db.execSQL("CREATE INDEX sales_created ON sales(created_at)");
        db.execSQL("CREATE INDEX sales_activated ON sales(activated_at)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void insertSale(SQLiteDatabase db, String router, String name, String batch, String plan, double price, long createdAt) {
        // A duplicate (router, name) is dropped without error, so the batch, plan, price and
        // created_at recorded first are kept.
        db.execSQL("INSERT OR IGNORE INTO sales (router, name, batch, plan, price, created_at) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{router, name, batch, plan, price, createdAt});
    }

    /** The price from the plan's "-mt:" JSON, 0 when there is none; cached per profile name. */
    public static double planPrice(String rawProfile, HashMap cache) {
        if (rawProfile == null) return 0;
        // The cache is keyed by the raw profile string. A profile with no price is still cached as
        // 0, so its JSON is parsed only once.
        Double cached = (Double) cache.get(rawProfile);
        if (cached != null) return cached;
        JSONObject json = DateParser.parseJsonTag(rawProfile);
        double price = json != null ? json.optDouble("price", 0.0) : 0.0;
        cache.put(rawProfile, price);
        return price;
    }

    /** Syncs the router's users into sales (activations), then posts done. */
    public final void syncSales(String router, List users, Runnable done) {
        executor.execute(new BackgroundTask(this, users, router, done, (byte) 6));
    }

    /** Figures for [from, to); a null router counts every router. Runs on the executor. */
    public final ReportStats queryStats(String router, long from, long to) {
        SQLiteDatabase db = getReadableDatabase();
        // The router filter is appended last, which matches args(), where router comes after from
        // and to.
        String where = router != null ? " AND router = ?" : "";
        ReportStats stats = new ReportStats();
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sales WHERE created_at >= ? AND created_at < ?" + where, args(router, from, to));
        if (c.moveToFirst()) stats.createdCount = c.getInt(0);
        c.close();
        // Sold and revenue are counted by activated_at while created counts by created_at, so a
        // voucher made last month and used today is sold today. TOTAL gives 0.0 rather than null
        // when no rows match.
        c = db.rawQuery("SELECT COUNT(*), TOTAL(price) FROM sales WHERE activated_at >= ? AND activated_at < ?" + where, args(router, from, to));
        if (c.moveToFirst()) {
            stats.soldCount = c.getInt(0);
            stats.revenue = c.getDouble(1);
        }
        c.close();
        stats.planRows = rows(db, "SELECT plan, COUNT(*), TOTAL(price) FROM sales WHERE activated_at >= ? AND activated_at < ?" + where + " GROUP BY plan ORDER BY 3 DESC", args(router, from, to));
        // activated_at is in milliseconds, hence the division by 1000 before 'unixepoch'. For
        // example, 1700000000000 becomes 1700000000 seconds and is grouped under the device's
        // local date for that moment.
        stats.dayRows = rows(db, "SELECT strftime('%Y-%m-%d', activated_at / 1000, 'unixepoch', 'localtime'), COUNT(*), TOTAL(price) FROM sales WHERE activated_at >= ? AND activated_at < ?" + where + " GROUP BY 1 ORDER BY 1 DESC", args(router, from, to));
        return stats;
    }

    private static String[] args(String router, long from, long to) {
        return router != null ? new String[]{String.valueOf(from), String.valueOf(to), router}
                : new String[]{String.valueOf(from), String.valueOf(to)};
    }

    private static List<String[]> rows(SQLiteDatabase db, String sql, String[] args) {
        List<String[]> rows = new ArrayList<>();
        Cursor c = db.rawQuery(sql, args);
        while (c.moveToNext()) {
            // Each row becomes {label, count, total}. A null first column gives an empty label,
            // and totals use Locale.US, so 12.5 always prints as "12.50" with a dot.
            rows.add(new String[]{c.isNull(0) ? "" : c.getString(0), String.valueOf(c.getInt(1)),
                    String.format(Locale.US, "%.2f", c.getDouble(2))});
        }
        c.close();
        return rows;
    }
}
