package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter changes a RecyclerView has not applied yet. flags ORs the kinds queued: 1 insert,
 * 2 remove, 4 change, 8 move.
 */
public class AdapterUpdateQueue {
    public final List pending = new ArrayList();
    /**
     * Kinds combine by OR, e.g. an insert then a move gives 1 | 8 = 9.
     */
    public int flags;

    /** One queued change: a move keeps the target position in itemCount. */
    public static final class UpdateOp {
        public final int cmd;
        public final int positionStart;
        public final int itemCount;
        public final Object payload;

        public UpdateOp(int cmd, int positionStart, int itemCount, Object payload) {
            this.cmd = cmd;
            this.positionStart = positionStart;
            this.itemCount = itemCount;
            this.payload = payload;
        }
    }

    public UpdateOp obtainUpdate(Object payload, int cmd, int positionStart, int itemCount) {
        // Always builds a new op and does not add it to pending.
        return new UpdateOp(cmd, positionStart, itemCount, payload);
    }

    public boolean hasPendingUpdates() {
        // True while any change waits, whatever the flags say.
        return !pending.isEmpty();
    }
}
