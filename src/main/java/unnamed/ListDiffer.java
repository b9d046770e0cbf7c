package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the list a RecyclerView adapter shows and moves it to a new list: the diff (DiffTask) runs
 * on a background thread, and the result is applied on the main thread (DispatchRunnable kind 1)
 * only if no newer list was submitted meanwhile (maxScheduledGeneration).
 */
public final class ListDiffer {

    public static final class Config {
        public final Executor backgroundExecutor;

        public Config(Executor backgroundExecutor) {
            this.backgroundExecutor = backgroundExecutor;
        }
    }

    /**
     * Two daemon threads, so pending diffs never keep the process alive.
     */
    private static final Executor DIFF_EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "ListDiffer");
        thread.setDaemon(true);
        return thread;
    });

    /** Receives the inserts, removals, moves and changes (a Dispatcher whose target is the adapter). */
    public final Dispatcher updateCallback;
    /** The item comparison role (Dispatcher kind 8); each DiffTask binds its own to its two lists. */
    public final Dispatcher callback = new Dispatcher((Object) null, (byte) 8);
    /**
     * Every differ shares the one two-thread pool.
     */
    public final Config config = new Config(DIFF_EXECUTOR);
    public final Executor mainExecutor;
    public ArrayList list;
    /**
     * Empty rather than null before the first list arrives.
     */
    public List readOnlyList = Collections.emptyList();
    /**
     * Compared with a diff's generation; a newer submit makes an older result stale.
     */
    public int maxScheduledGeneration;

    public ListDiffer(Dispatcher updateCallback) {
        this.updateCallback = updateCallback;
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts to the main looper, so results reach the adapter on the UI thread.
        this.mainExecutor = handler::post;
    }

    /** Called once the first list is in place. */
    public void onCurrentListChanged() {
        notifyListChanged();
    }

    /** Called once a diff result has been applied. Nothing listens to list swaps in this app. */
    public void notifyListChanged() {
    }
}
