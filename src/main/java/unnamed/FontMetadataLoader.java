package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Font-based emoji metadata loader: its lock and executor (library shell). */
public class FontMetadataLoader {
    public final Object lock = new Object();
    /**
     * Null until assigned.
     */
    public ThreadPoolExecutor executor;
}
