package unnamed;

import android.util.Log;

/**
 * Progress of a background batch nobody watches (profile scripts, schedulers): only failures are
 * logged.
 */
public final class BatchResultCallback implements ProgressListener {
    public final byte kind;

    public BatchResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(int done, int total) {
    }

    @Override
    public final void onError(int index, Exception e) {
        // Only logs the failure and does not stop the batch; index is the failed item's position.
        Log.w("MikrotikManager", "Batch item " + index + " failed: " + e.getMessage());
    }
}
