package unnamed;

/**
 * A listener of WindowUtils: gets the visible (accept) and persistent (deadline) insets, then update().
 */
public abstract class ReproFileUploader {
    public InsetValues accept;
    public InsetValues deadline;

    public abstract void update();
}
