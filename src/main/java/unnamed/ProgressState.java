package unnamed;

/**
 * State passed to a ProgressCallback.
 */
public class ProgressState {
}
