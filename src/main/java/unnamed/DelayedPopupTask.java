package unnamed;

/**
 * Work a popup runs after a delay (e.g. expanding its list).
 */
public class DelayedPopupTask implements Runnable {
    /**
     * Runs nothing as written; the delayed work goes in an override.
     */
    @Override
    public void run() {
    }
}
