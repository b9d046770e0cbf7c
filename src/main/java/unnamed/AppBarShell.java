package unnamed;

/** The app bar as Dispatcher's insets role reads it (library shell). */
public class AppBarShell {
    public WindowInsetsInfo lastInsets;
    public Object statusBarForeground;

    /**
     * By default the shell fits no system windows and reports a zero top inset.
     */
    public boolean getFitsSystemWindows() {
        return false;
    }

    public int getTopInset() {
        return 0;
    }

    public void setWillNotDraw(boolean willNotDraw) {
    }

    public void requestLayout() {
    }
}
