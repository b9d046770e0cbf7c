package unnamed;

/**
 * Launches a request whose result comes back through a ResultRegistry.
 */
public class ResultLauncher {
}
