package unnamed;

/** A swipe-dismiss behavior as ResultHandler's dismiss role reads it: w() = may dismiss, d = direction (library shell). */
public class SwipeDismissShell {
    public int d;

    public boolean w() {
        return false;
    }
}
