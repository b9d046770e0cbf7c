package unnamed;

import java.util.ArrayList;

/**
 * Keeps the background colour, its listeners and the inset controllers of a view tree.
 */
public class BackgroundColorHost {
    public final ArrayList listeners = new ArrayList();
    public final ArrayList controllers = new ArrayList();
    public int color;
    /**
     * Both states start at InsetsValues.NONE and are never null initially.
     */
    public InsetsValues currentState = InsetsValues.NONE;
    public InsetsValues targetState = InsetsValues.NONE;
    public int depth;
}
