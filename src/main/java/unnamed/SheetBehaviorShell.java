package unnamed;

import java.util.ArrayList;

/** Callbacks of a bottom sheet behavior (library shell). */
public class SheetBehaviorShell {
    /**
     * Starts empty and is never replaced; callbacks are added to it in place.
     */
    public final ArrayList callbacks = new ArrayList();
}
