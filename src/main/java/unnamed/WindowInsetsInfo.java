package unnamed;

/** Insets handed to Dispatcher's insets roles (library shell). */
public class WindowInsetsInfo {
    public WindowInsetsImpl impl = new WindowInsetsImpl();

    public int topInset() {
        // Always 0 here.
        return 0;
    }
}
