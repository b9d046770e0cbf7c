package unnamed;

/**
 * Receives the end of a licence request on the main thread: null on success, else the error code.
 */
public interface LicenseCallback {
    /**
     * A null error means success.
     */
    void onLicenseResult(String error);
}
