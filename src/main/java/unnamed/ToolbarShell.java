package unnamed;

/** The toolbar as Dispatcher's menu role reads it (library shell). */
public class ToolbarShell {
    public final MenuHostShell mMenuHostHelper = new MenuHostShell();
    /**
     * Null until a listener is set; readers must check it.
     */
    public ToolbarItemClickListener mOnMenuItemClickListener;
}
