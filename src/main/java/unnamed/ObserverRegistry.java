/*
 * Pairs a Lifecycle with an untyped observer list; the list starts empty and both references are
 * fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

public final class ObserverRegistry
{
    public final androidx.lifecycle.Lifecycle owner;
    public final ArrayList observers;
    
    public ObserverRegistry(final androidx.lifecycle.Lifecycle owner) {
        this.owner = owner;
        this.observers = new ArrayList();
    }
}
