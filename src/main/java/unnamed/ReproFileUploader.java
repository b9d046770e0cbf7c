package unnamed;

/**
 * A listener of WindowUtils: gets the visible and persistent insets, then update().
 */
public abstract class ReproFileUploader {
    public InsetValues visibleInsets;
    public InsetValues persistentInsets;

    /**
     * Called once both inset fields are set; read them here.
     */
    public abstract void update();
}
