package unnamed;

/**
 * What is passed down the back-dispatch tree: the selection that became complete.
 */
public interface BackEventInfo {
}
