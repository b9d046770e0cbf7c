package unnamed;

import java.util.ArrayList;

/**
 * Last window insets seen and the listeners told when they change.
 */
public class WindowUtils {
    public final ArrayList listeners = new ArrayList();
    /**
     * Both are null until insets are first recorded.
     */
    public InsetValues currentInsets;
    public InsetValues persistentInsets;
}
