package unnamed;

/**
 * The NTP, Wi-Fi and hotspot-open switches of the router settings screen (RouterToggleListener2's modes).
 */
public final class ConfigSwitchListener extends RouterToggleListener2 {
    public ConfigSwitchListener(RouterConnection connection, byte mode) {
        // Adds nothing; the behaviour comes from RouterToggleListener2 for the given mode.
        super(connection, mode);
    }
}
