package unnamed;

/** The action menu view as Dispatcher's menu role reads it (library shell). */
public class MenuViewShell {
    /**
     * Plain mutable fields; both stay null until assigned.
     */
    public ToolbarMenuCallback mMenuBuilderCallback;
    public ActionMenuItemClickListener mOnMenuItemClickListener;
}
