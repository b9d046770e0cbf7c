/*
 * Result launcher that keeps a result registry and the key it was registered under.
 */
package unnamed;

public final class LabeledTextView extends ResultLauncher
{
    public final ResultRegistry registry;
    public final String key;

    public LabeledTextView(ResultRegistry registry, String key, ComponentBase contract) {
        this.registry = registry;
        this.key = key;
    }


}
