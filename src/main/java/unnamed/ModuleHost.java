/*
 * Supplies a ComponentScope in addition to the lifecycle from LifecycleProvider.
 */
package unnamed;

public interface ModuleHost extends LifecycleProvider {
    
    public abstract ComponentScope getComponent();
}
