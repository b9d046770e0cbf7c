/*
 * Supplies the lifecycle that BackPressRegistry.addCallback checks and observes.
 */
package unnamed;

public interface LifecycleProvider {
    androidx.lifecycle.a getLifecycle();
}
