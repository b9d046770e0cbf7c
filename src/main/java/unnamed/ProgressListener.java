/*
 * Callbacks for a batch job: a start, progress as done out of total, and errors tied to an item
 * index.
 */
package unnamed;

public interface ProgressListener {
    void onStart();

    void onProgress(int done, int total);

    void onError(int index, Exception exc);
}
