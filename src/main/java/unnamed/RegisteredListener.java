package unnamed;

/**
 * A listener held in a ListenerRegistry.
 */
public class RegisteredListener {
}
