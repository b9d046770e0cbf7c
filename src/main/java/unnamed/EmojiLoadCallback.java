package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Callback of an emoji metadata load (library shell). */
public class EmojiLoadCallback {
    public final BaseEditText target;
    public final ThreadPoolExecutor executor;

    /**
     * Only stores the target and executor; no loading starts here.
     */
    public EmojiLoadCallback(BaseEditText target, ThreadPoolExecutor executor) {
        this.target = target;
        this.executor = executor;
    }
}
