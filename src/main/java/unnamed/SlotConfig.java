package unnamed;

/** Emoji config of DispatchTask case 1: its metadata loader (library shell). */
public class SlotConfig {
    /**
     * active starts false, and loader stays null until it is set.
     */
    public boolean active;
    public Object loader;
}
