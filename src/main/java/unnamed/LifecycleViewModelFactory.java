/*
 * Binds a dispatcher to a lifecycle owner, adding nothing to its superclass.
 */
package unnamed;

public final class LifecycleViewModelFactory extends LifecycleBoundWrapper
{
    public LifecycleViewModelFactory(final androidx.lifecycle.LifecycleOwner owner, final Dispatcher dispatcher) {
        super(owner, dispatcher);
    }
}
