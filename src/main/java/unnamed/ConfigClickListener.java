package unnamed;

/**
 * The router settings rows that RouterSettingsActivity hands to its RouterConnection (SettingsClickListener's actions).
 */
public final class ConfigClickListener extends SettingsClickListener {
    public ConfigClickListener(RouterConnection connection, byte action) {
        // Adds nothing; the behaviour comes from SettingsClickListener for the given action.
        super(connection, action);
    }
}
