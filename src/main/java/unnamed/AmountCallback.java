package unnamed;

/**
 * Receives the value picked in a choice sheet or typed in the custom-amount dialog.
 */
public interface AmountCallback {
    /**
     * value is the raw choice or typed amount, not its row text.
     */
    void onAmount(long value);
}
