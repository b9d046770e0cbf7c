package unnamed;

/**
 * Accepts one value.
 */
public interface ValueConsumer {
    /**
     * The value may be of any type; the caller decides what it means.
     */
    void accept(Object value);
}
