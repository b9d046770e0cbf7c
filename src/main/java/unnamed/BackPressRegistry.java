/*
 * Connects back callbacks to a BackDispatcher held in a LazyValue and read through getValue.
 * addCallback wraps the owner in an entry and pushes it onto the front of the handler stack of the
 * dispatcher's command channel. It then attaches a lifecycle observer, and keeps the observer's
 * removal as a closeable on the owner. registerBackInvokedCallbacks and getCallbackStack reach the
 * same command channel through that holder.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedDispatcher$addCallback$observer$1;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressRegistry {
    public final LazyValue dispatcherHolder;
    public final Runnable fallbackAction;

    public BackPressRegistry(Runnable fallback) {
        fallbackAction = fallback;
        dispatcherHolder = new LazyValue(new DispatchTask(this, (byte) 2));
    }

    public final void addCallback(BackCallback owner, LifecycleProvider provider) {
        // getClass throws NullPointerException on a null owner before any state changes.
        owner.getClass();
        androidx.lifecycle.a lifecycle = provider.getLifecycle();
        // A destroyed lifecycle gets nothing: no entry, no stack change and no observer.
        if (lifecycle.b == LifecycleState.DESTROYED) {
            return;
        }
        CallbackCanceller cancellable = new CallbackCanceller(owner, provider);
        BackCallbackEntry entry = new BackCallbackEntry(owner, cancellable);
        ((ArrayList) owner.cancellables).add(entry);
        // The entry is set inactive before it enters the stack, so the refresh below sees it in
        // that state.
        entry.setActive(false);
        CallbackRegistry registry = ((BackDispatcher) dispatcherHolder.getValue()).commandChannel;
        registry.getClass();
        // LinkedHashSet.add returns false for an entry already present, so a duplicate skips the
        // stack push but still gets a lifecycle observer.
        if (((LinkedHashSet) registry.handlers).add(entry)) {
            HandlerStack stack = (HandlerStack) registry.stack;
            // An entry already bound to a registry is rejected; registry is set only after
            // addFirst, so the newest entry sits at the front.
            if (entry.registry != null) {
                String message = "Handler '" + entry + "' is already registered with a dispatcher";
                throw new IllegalArgumentException(message);
            }
            stack.entries.addFirst(entry);
            entry.registry = registry;
            stack.refresh();
        }
        OnBackPressedDispatcher$addCallback$observer$1 observer = new OnBackPressedDispatcher$addCallback$observer$1(entry, this, lifecycle);
        lifecycle.a(observer);
        // Closing this removes the same observer from the lifecycle again.
        AutoCloseable closeable = () -> lifecycle.f(observer);
        ((CopyOnWriteArrayList) owner.closeables).add(closeable);
    }

    /**
     * Adds two BackInvokedInput wrappers for one platform dispatcher, which differ only in their
     * integer argument and in the second argument to addInput.
     */
    public final void registerBackInvokedCallbacks(OnBackInvokedDispatcher dispatcher) {
        LazyValue holder = dispatcherHolder;
        ((BackDispatcher) holder.getValue()).commandChannel.addInput(new BackInvokedInput(dispatcher, 0), 1);
        ((BackDispatcher) holder.getValue()).commandChannel.addInput(new BackInvokedInput(dispatcher, 1000000), 0);
    }

    public final CallbackRegistry getCallbackStack() {
        return ((BackDispatcher) dispatcherHolder.getValue()).commandChannel;
    }
}
