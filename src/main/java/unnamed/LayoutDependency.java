package unnamed;

/**
 * Something a layout node depends on.
 */
public interface LayoutDependency {
}
