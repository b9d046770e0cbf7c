package unnamed;

/**
 * Keeps the registry and key it was created with.
 */
public final class LabeledTextView extends ResultLauncher
{
    public final ResultRegistry registry;
    public final String key;

    public LabeledTextView(ResultRegistry activityResultRegistry, String string, ComponentBase documentScanContract) {
        this.registry = activityResultRegistry;
        this.key = string;
    }


}
