package unnamed;

/**
 * Callbacks for start, progress and failure of a longer task.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(int i, int i2);

    void onError(int i, Exception exc);
}
