package unnamed;

/**
 * Result of a request: a typeface or a failure code (e.g. -3 when none came back).
 */
public class RequestResult {
    /**
     * The failure code as given; its range is not checked here.
     */
    public final int code;

    public RequestResult(int code) {
        this.code = code;
    }
}
