package unnamed;

/**
 * Supplies the current offset.
 */
public interface OffsetSource {
    /**
     * Read on demand, so callers see the offset current at call time.
     */
    int getOffset();
}
