package unnamed;

/**
 * Identifies the slot a SlotEntry fills.
 */
public class SlotKey {
}
