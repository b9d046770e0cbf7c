package unnamed;

/**
 * A widget in the layout graph: its parent and its horizontal and vertical runs.
 */
public class LayoutWidget {
    /**
     * All three are null until set from outside.
     */
    public LayoutWidget parent;
    public LayoutRun horizontalRun;
    public LayoutRun verticalRun;
}
