package unnamed;

/**
 * A run of items that match between the old and the new list: old positions x..x+size-1 pair up
 * with new positions y..y+size-1.
 */
public class DiagonalRun {
    public final int x;
    public final int y;
    public final int size;

    /**
     * size is the run's length; x+size and y+size are its exclusive ends.
     */
    public DiagonalRun(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
