/*
 * Receives lifecycle events together with the provider that raised them.
 */
package unnamed;

public interface
ResultCallback extends LifecycleListener {

    void onStateChanged(LifecycleProvider lifecycleOwner, LifecycleEvent event);

}
