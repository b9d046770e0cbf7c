package unnamed;

/**
 * A RouterCommand that runs a plain command path on the manager's connection.
 */
public interface ApiTask extends RouterCommand {
}
