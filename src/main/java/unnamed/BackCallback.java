package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A back-press callback: enabled or not, with what cancels its registrations and what closes its
 * lifecycle observers.
 */
public class BackCallback {
    public boolean enabled;
    public final ArrayList cancellables = new ArrayList();
    /**
     * Copy-on-write lets closeables be iterated while entries are added or removed during closing.
     */
    public final CopyOnWriteArrayList closeables = new CopyOnWriteArrayList();

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /** Called when back is pressed while this callback is the active one. */
    public void handleOnBackPressed() {
    }
}
