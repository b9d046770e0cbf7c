package unnamed;

/**
 * Failure helpers: fail() throws with the message built from its parts.
 */
public final class InsetsAction {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws with prefix + subject + suffix, e.g. "Fragment " + f + " does not have a view". */
    public static void fail(Object subject, String suffix, String prefix) {
        // The prefix comes first in the message even though it is the last parameter. The subject
        // is converted with string concatenation.
        throw new IllegalStateException(prefix + subject + suffix);
    }

    /** Reached when a state that must not occur does; always throws. */
    public static void verify() {
        throw new IllegalStateException();
    }
}
