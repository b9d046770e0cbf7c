package unnamed;

/**
 * Told once a run of work ends, with the error that ended it or null.
 */
public interface AdapterNotifier {
    /**
     * A null error means the run ended without one.
     */
    void dispatch(Exception error);
}
