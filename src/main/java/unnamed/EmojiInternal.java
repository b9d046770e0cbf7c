package unnamed;

/**
 * Internals of the emoji support: the repository of emoji metadata.
 */
public final class EmojiInternal {
    public final Repo repo = new Repo();

    /** Holds the loaded metadata table. */
    public static final class Repo {
        /**
         * Starts with a fresh MetadataList, so it is not null before being replaced.
         */
        public Object metadataList = new MetadataList();
    }
}
