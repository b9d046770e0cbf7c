/*
 * Callback with one method, which is handed a ProgressState to report progress.
 */
package unnamed;

public interface ProgressCallback {
    void onProgress(ProgressState state);
}
