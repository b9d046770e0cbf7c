package unnamed;

import java.util.ArrayDeque;

/**
 * Registered back entries, newest first; current is the first active one.
 */
public class HandlerStack {
    public final ArrayDeque<BackCallbackEntry> entries = new ArrayDeque<>();
    public BackCallbackEntry current;

    /** Re-picks the current entry after one was added, removed, or changed its active state. */
    public void refresh() {
        current = null;
        for (BackCallbackEntry entry : entries) {
            // Entries are newest first, so the first active, enabled one wins. If none matches,
            // current stays null.
            if (entry.active && entry.callback.enabled) {
                current = entry;
                return;
            }
        }
    }
}
