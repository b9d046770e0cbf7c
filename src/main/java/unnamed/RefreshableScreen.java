package unnamed;

/** Target of Dispatcher.refresh (library shell): content.reload(). */
public class RefreshableScreen {
    public RefreshableScreen content;

    /**
     * Empty in this class; a subclass supplies the reload.
     */
    public void reload() {
    }
}
