package unnamed;

/**
 * A start and end value.
 */
public class ValuePair extends androidx.core.util.Pair<Long, Long> implements BackEventInfo {
    /**
     * Either boxed bound may be null.
     */
    public ValuePair(Long first, Long second) {
        super(first, second);
    }
}
