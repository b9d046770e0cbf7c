package unnamed;

/**
 * Runs after the remote access change succeeded.
 */
public interface SuccessAction extends Runnable {
}
