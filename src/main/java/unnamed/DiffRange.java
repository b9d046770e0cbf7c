package unnamed;

/**
 * The part of the old and new lists that DiffTask still has to split: old [oldStart, oldEnd) and
 * new [newStart, newEnd).
 */
public final class DiffRange {
    public int oldStart;
    public int oldEnd;
    public int newStart;
    public int newEnd;

    /**
     * For example, oldStart 2 and oldEnd 5 give 3; equal bounds mean an empty range.
     */
    public int oldSize() {
        return oldEnd - oldStart;
    }

    public int newSize() {
        return newEnd - newStart;
    }
}
