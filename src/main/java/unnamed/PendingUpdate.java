package unnamed;

/**
 * A move seen from one side only while the diff result is dispatched; it waits until the other
 * side turns up. currentIndex is its place in the list as updated so far, counted from the end.
 */
public final class PendingUpdate {
    public final int originalIndex;
    /**
     * Not final: it changes as later updates shift the item, still counted from the end.
     */
    public int currentIndex;
    public final boolean removal;

    public PendingUpdate(int originalIndex, int currentIndex, boolean removal) {
        this.originalIndex = originalIndex;
        this.currentIndex = currentIndex;
        this.removal = removal;
    }
}
