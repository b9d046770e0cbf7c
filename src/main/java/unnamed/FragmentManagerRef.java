package unnamed;

/**
 * The manager of the parts an ActivityHostDelegate hosts.
 */
public final class FragmentManagerRef {
}
