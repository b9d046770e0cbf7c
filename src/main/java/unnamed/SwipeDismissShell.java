package unnamed;

/** A swipe-dismiss behavior as ResultHandler's dismiss role reads it: canSwipeDismiss() = may dismiss, swipeDirection = direction (library shell). */
public class SwipeDismissShell {
    public int swipeDirection;

    public boolean canSwipeDismiss() {
        // Always false here, so a caller reading this shell never dismisses.
        return false;
    }
}
