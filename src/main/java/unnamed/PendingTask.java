package unnamed;

/**
 * Work to run once a step has finished.
 */
public interface PendingTask extends Runnable {
}
