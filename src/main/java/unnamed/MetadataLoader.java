package unnamed;

/** Emoji initializer role of Dispatcher (library shell). */
public interface MetadataLoader {
    void initialize(MetadataCallback config);

    /**
     * The default does nothing, so callback is never called unless this is overridden.
     */
    default void load(EmojiLoadCallback callback) {
    }
}
