package unnamed;

/**
 * The last step of the router settings load (SettingsUpdateTask kind 4 and up).
 */
public final class SystemResourceCheck extends SettingsUpdateTask {
    /**
     * All arguments go to SettingsUpdateTask unchanged; this class adds no behaviour.
     */
    public SystemResourceCheck(Object target, boolean enabled, byte kind) {
        super(target, enabled, kind);
    }
}
