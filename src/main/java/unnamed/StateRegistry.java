package unnamed;

/**
 * A HostActivity's saved-state registry.
 */
public class StateRegistry extends ComponentScope {
}
