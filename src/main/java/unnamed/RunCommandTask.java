package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs one command once per parameter map, from index start on, on the manager's executor. Progress
 * is posted after each map; the first failure is posted with its index and stops the batch; onStart
 * is posted when every map is done.
 */
public final class RunCommandTask implements Runnable {
    public final MikrotikManager manager;
    public final int start;
    public final ArrayList items;
    public final String command;
    public final ProgressListener listener;

    public RunCommandTask(MikrotikManager manager, int start, ArrayList items, String command, ProgressListener listener) {
        this.manager = manager;
        this.start = start;
        this.items = items;
        this.command = command;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Handler main = manager.mainHandler;
        int size = items.size();
        // Declared outside the loop so the catch can report the index that failed.
        int i = start;
        try {
            // A failed connect is reported at index start, before any map has run.
            manager.ensureConnected();
            for (; i < size; i++) {
                manager.executeCommand(command, (Map) items.get(i));
                // The count includes maps before start: start 3 and size 10 report 4 of 10 first.
                final int done = i + 1;
                if (listener != null) main.post(() -> listener.onProgress(done, size));
            }
        } catch (Throwable t) {
            final Exception error = manager.toCommandError(command, t);
            final int failed = i;
            if (listener != null) main.post(() -> listener.onError(failed, error));
            return;
        }
        // Posted only when every map succeeded; the error path returns before it.
        if (listener != null) main.post(listener::onStart);
    }
}
