package unnamed;

/**
 * An open progress indicator that a router reply closes.
 */
public interface ProgressHandle {
    /**
     * ProgressIndicator's version does nothing once its dialog is no longer showing.
     */
    void dismiss();
}
