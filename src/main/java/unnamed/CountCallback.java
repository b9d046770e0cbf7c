package unnamed;

/**
 * The callback of MikrotikManager.countItems: the count arrives in onCountChanged.
 */
public interface CountCallback extends UserCountListener {
    void onCountChanged(int count);

    /**
     * Bridges the generic listener: every onCount goes on to onCountChanged unchanged.
     */
    @Override
    default void onCount(int count) {
        onCountChanged(count);
    }
}
