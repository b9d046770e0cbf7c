package unnamed;

/** Inner state of WindowInsetsInfo (library shell). */
public class WindowInsetsImpl {
    public boolean isConsumed() {
        // Never consumed here.
        return false;
    }
}
