package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * Observer wrapper bound to a lifecycle owner.
 */
public class LifecycleBoundWrapper {
    public final LifecycleOwner owner;
    public final Object observer;

    /**
     * Holds both references as given; the observer type is not checked.
     */
    public LifecycleBoundWrapper(LifecycleOwner owner, Object observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
