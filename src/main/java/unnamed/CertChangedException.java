package unnamed;

/**
 * The router's certificate differs from the one pinned at the last connection.
 */
public final class CertChangedException extends Exception {
    /**
     * Carries only a message; no cause is attached.
     */
    public CertChangedException(String message) {
        super(message);
    }
}
