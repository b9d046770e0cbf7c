package unnamed;

/**
 * The root task of the graph; the critical-path walk stops there.
 */
public class RootNode extends TaskNode {
    @Override
    public long getDuration() {
        return 0;
    }
}
