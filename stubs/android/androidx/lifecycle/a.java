package androidx.lifecycle;

import java.util.ArrayList;
import unnamed.LifecycleEvent;
import unnamed.LifecycleState;

/**
 * Stand-in for the minified androidx Lifecycle class "a" that the first commit names (the served
 * lifecycle jar is not minified, so the class cannot be had). Same role as Lifecycle: b is the
 * current state, a(observer) adds an observer, f(observer) removes it, d(event) moves the state
 * on and tells the observers.
 */
public class a {
    public LifecycleState b = LifecycleState.INITIALIZED;
    public final ArrayList<Object> observers = new ArrayList<>();

    public void a(Object observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void f(Object observer) {
        observers.remove(observer);
    }

    public void d(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: b = LifecycleState.CREATED; break;
            case ON_START: case ON_PAUSE: b = LifecycleState.STARTED; break;
            case ON_RESUME: b = LifecycleState.RESUMED; break;
            case ON_DESTROY: b = LifecycleState.DESTROYED; break;
            default: break;
        }
        // Only back-callback observers are called here; other observers are kept but never told of
        // events, unlike Lifecycle.
        for (Object observer : new ArrayList<>(observers)) {
            if (observer instanceof androidx.activity.OnBackPressedDispatcher$addCallback$observer$1) {
                ((androidx.activity.OnBackPressedDispatcher$addCallback$observer$1) observer).onStateChanged(event);
            }
        }
    }
}
