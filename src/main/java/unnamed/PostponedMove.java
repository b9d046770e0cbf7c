package unnamed;

/**
 * A move seen from one side only while a diff result is dispatched; it waits until the other side
 * turns up. currentPos is its place in the list as updated so far, counted from the end.
 */
public final class PostponedMove {
    public final int posInOwnerList;
    public int currentPos;
    /**
     * True when the side seen was the removal half of the move.
     */
    public final boolean removal;

    public PostponedMove(int posInOwnerList, int currentPos, boolean removal) {
        this.posInOwnerList = posInOwnerList;
        this.currentPos = currentPos;
        this.removal = removal;
    }
}
