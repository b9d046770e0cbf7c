package unnamed;

/** Result of Dispatcher's content-info builder role (library shell). */
public final class ContentData {
    public final Dispatcher info;

    /**
     * The first constructor leaves compat null; the one below leaves info null.
     */
    public ContentData(Dispatcher info) {
        this.info = info;
    }

    /** The compat form, built by ClipDataBuilderCompat before API 31 (info is then null). */
    public androidx.core.view.ContentInfoCompat compat;

    public ContentData(androidx.core.view.ContentInfoCompat compat) {
        this.info = null;
        this.compat = compat;
    }
}
