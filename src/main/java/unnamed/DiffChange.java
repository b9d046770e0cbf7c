package unnamed;

/**
 * A diagonal as DiffTask finds it and DiffComputer walks it.
 */
public final class DiffChange extends DiagonalRun {

    /**
     * Same fields as DiagonalRun; adds no state of its own.
     */
    public DiffChange(int x, int y, int size) {
        super(x, y, size);
    }
}
