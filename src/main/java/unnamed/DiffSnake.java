package unnamed;

/**
 * A middle snake found by DiffTask: the path from (startX, startY) to (endX, endY), with at most
 * one insert or delete step and the rest matching items. reverse marks one found by the backward
 * pass.
 */
public final class DiffSnake {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean reverse;

    /**
     * Equals the diagonal run length, since at most one step leaves the diagonal. Example: (2,3)
     * to (6,6) gives min(4,3) = 3.
     */
    public int diagonalSize() {
        return Math.min(endX - startX, endY - startY);
    }
}
