package unnamed;

/**
 * Target of ClickActionListener kind 2: reloads what it shows.
 */
public interface SettingsHolder {
    /**
     * Takes no arguments; implementations fetch again whatever they show.
     */
    void reload();
}
