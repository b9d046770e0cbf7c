package unnamed;

/**
 * Turns one choice value into the text of its row in a choice sheet.
 */
public interface AmountFormatter {
    /**
     * Returns the row label for value; value itself is left unchanged.
     */
    String format(long value);
}
