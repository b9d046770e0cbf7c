package unnamed;

/**
 * Gets the picked text, such as the chosen port.
 */
public interface StringCallback {
    /**
     * Called with the picked text, such as the chosen port.
     */
    void accept(String value);
}
