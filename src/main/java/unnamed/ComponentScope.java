package unnamed;

/**
 * The saved-state registry of a component.
 */
public class ComponentScope {
}
