package unnamed;

/** Result of Dispatcher's content-info builder role (library shell). */
public final class ContentData {
    public final Dispatcher info;

    public ContentData(Dispatcher info) {
        this.info = info;
    }
}
