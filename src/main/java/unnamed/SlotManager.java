package unnamed;

import java.util.ArrayList;

/**
 * Tracks the slot entries of a registry, the current one, and those waiting; refresh() re-picks
 * the current entry among the active ones.
 */
public class SlotManager {
    public SlotEntry current;
    public int currentState;
    public Object currentKey;
    public final ArrayList slots = new ArrayList();
    public final ArrayList pending = new ArrayList();

    public void refresh() {
        // A current entry that is still active is kept and no search is made.
        if (current != null && current.active) {
            return;
        }
        current = null;
        currentState = 0;
        currentKey = null;
        // Searches from the end, so the most recently added active entry wins; with none active,
        // current and key stay null and state stays 0.
        for (int i = slots.size() - 1; i >= 0; i--) {
            SlotEntry entry = (SlotEntry) slots.get(i);
            if (entry.active) {
                current = entry;
                currentKey = entry.key;
                currentState = 1;
                return;
            }
        }
    }
}
