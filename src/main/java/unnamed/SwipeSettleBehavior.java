package unnamed;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A swipe-to-dismiss behaviour that exposes the drag helper it settles the dismissed view with
 * (SwipeDismissBehavior keeps its own helper package-private).
 */
public class SwipeSettleBehavior extends SwipeDismissBehavior {
    /**
     * Null until assigned; nothing in this class sets it.
     */
    public DragHelper viewDragHelper;
}
