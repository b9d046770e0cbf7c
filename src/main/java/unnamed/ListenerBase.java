/*
 * An empty abstract subtype of ComponentBase for listeners to extend.
 */
package unnamed;

public abstract class ListenerBase extends ComponentBase {
}
