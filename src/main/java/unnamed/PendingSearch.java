package unnamed;

import java.util.Date;

/**
 * Shows the out-of-range error for a typed date on the watcher's field.
 */
public final class PendingSearch implements Runnable {
    public final DateTextWatcher watcher;
    public final long time;

    public PendingSearch(DateTextWatcher watcher, long time) {
        this.watcher = watcher;
        this.time = time;
    }

    @Override
    public void run() {
        // outOfRangeError needs exactly one %s, which the formatted date fills.
        watcher.layout.setError(String.format(watcher.outOfRangeError, watcher.formatter.format(new Date(time))));
    }
}
