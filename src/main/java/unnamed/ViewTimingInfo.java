package unnamed;

import androidx.core.util.Pools;

/**
 * The layout offsets of one view holder before (pre, flag 4) and after (post, flag 8) a change;
 * flag 1 marks it as disappearing. Records are pooled.
 */
public final class ViewTimingInfo {
    /**
     * At most 20 released records are kept; any beyond that are dropped.
     */
    public static final Pools.SimplePool<ViewTimingInfo> pool = new Pools.SimplePool<>(20);

    public int flags;
    public ViewOffset pre;
    public ViewOffset post;

    public static ViewTimingInfo obtain() {
        ViewTimingInfo info = pool.acquire();
        // An empty pool yields a fresh record with flags 0 and no offsets.
        return info != null ? info : new ViewTimingInfo();
    }
}
