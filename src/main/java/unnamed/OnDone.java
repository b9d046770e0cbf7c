package unnamed;

/**
 * Runs after the remote access result was shown.
 */
public interface OnDone extends Runnable {
}
