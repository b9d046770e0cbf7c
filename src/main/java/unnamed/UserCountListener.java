package unnamed;

/**
 * Gets a count from the router, or the error that stopped it.
 */
public interface UserCountListener {
    /**
     * Called with the number once the router answers.
     */
    void onCount(int count);

    /**
     * Called with the failure when no count arrives.
     */
    void onError(Exception e);
}
