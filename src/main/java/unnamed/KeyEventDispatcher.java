package unnamed;

/** Key dispatch component of a ThemedDialog; its presence lets the dialog dispatch keys. */
public final class KeyEventDispatcher {
    public final Object owner;

    public KeyEventDispatcher(Object owner) {
        // This holds the owner only; nothing here reads it.
        this.owner = owner;
    }
}
