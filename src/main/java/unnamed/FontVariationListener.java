package unnamed;

/**
 * Receives one value: the typeface built for a font-variation setting, or (for BaseActivity's
 * receivers) a configuration or intent.
 */
public interface FontVariationListener {
    /**
     * The value's type depends on the registration, so implementations cast it to match.
     */
    void accept(Object value);
}
