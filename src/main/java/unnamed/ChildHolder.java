package unnamed;

/**
 * A child controlled by a ColorChangeListener.
 */
public class ChildHolder {
    public ColorChangeListener owner;
    public boolean detached;
    public int depth;
    /**
     * Both states start as NONE and are never null at construction.
     */
    public InsetsValues currentState = InsetsValues.NONE;
    public InsetsValues targetState = InsetsValues.NONE;
}
