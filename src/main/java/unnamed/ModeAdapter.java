package unnamed;

/**
 * A helper whose behaviour is picked by kind.
 */
public class ModeAdapter {
    /**
     * Fixed at construction, so an instance always keeps the same behaviour.
     */
    public final byte kind;

    public ModeAdapter(byte kind) {
        this.kind = kind;
    }
}
