package unnamed;

/**
 * The horizontal or vertical run of a widget: its start and end nodes.
 */
public abstract class LayoutRun implements LayoutDependency {
    public final LayoutWidget widget;
    /**
     * Created with the run, so start and end are never null.
     */
    public final LayoutNode start = new LayoutNode();
    public final LayoutNode end = new LayoutNode();

    public LayoutRun(LayoutWidget widget) {
        this.widget = widget;
    }

    public abstract void apply();

    public abstract void applyConstraints(LayoutDependency dependency);
}
