package unnamed;

/**
 * A pending fragment view change: the fragment and the state its view ends in (a View visibility
 * as Integer, anything else meaning the view is removed).
 */
public class PendingOperation {
    public AppFragment fragment;
    /**
     * A null also means removal, since it is not an Integer.
     */
    public Object finalState;
}
