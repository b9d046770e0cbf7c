package unnamed;

/**
 * Window insets as DispatchListener.onApplyInsets reads them.
 */
public class InsetsSnapshot {
    public final InsetsImpl impl;

    public InsetsSnapshot(InsetsImpl impl) {
        // All reads go through impl; the snapshot holds no values of its own.
        this.impl = impl;
    }
}
