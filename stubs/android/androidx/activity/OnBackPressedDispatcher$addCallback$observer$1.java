package androidx.activity;

import unnamed.BackCallbackEntry;
import unnamed.LifecycleEvent;

/**
 * Stand-in for the lifecycle observer that OnBackPressedDispatcher.addCallback attaches (a Kotlin
 * anonymous class of the minified activity library, absent from the served jar): the entry is
 * active between start and stop, and is dropped from the lifecycle when it is destroyed.
 */
public class OnBackPressedDispatcher$addCallback$observer$1 {
    public final BackCallbackEntry entry;
    public final Object registry;
    public final androidx.lifecycle.a lifecycle;

    public OnBackPressedDispatcher$addCallback$observer$1(BackCallbackEntry entry, Object registry, androidx.lifecycle.a lifecycle) {
        this.entry = entry;
        this.registry = registry;
        this.lifecycle = lifecycle;
    }

    public void onStateChanged(LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            entry.setActive(true);
        } else if (event == LifecycleEvent.ON_STOP) {
            entry.setActive(false);
        } else if (event == LifecycleEvent.ON_DESTROY) {
            entry.setActive(false);
            lifecycle.f(this);
        }
    }
}
