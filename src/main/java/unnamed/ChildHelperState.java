package unnamed;

/**
 * Tests where a child lies against the parent's bounds. mode holds, per pair (child start vs parent
 * start, child start vs parent end, child end vs parent start, child end vs parent end, 4 bits
 * each), the accepted results: 1 greater, 2 equal, 4 less.
 */
public final class ChildHelperState {
    public int mode;
    public int start;
    public int end;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        return x > y ? 1 : x == y ? 2 : 4;
    }

    /**
     * Groups with no bits set are not checked. For example, mode 0x2 passes only when childStart
     * == start, and mode 0 always passes.
     */
    public boolean matches() {
        if ((mode & 0x7) != 0 && (mode & compare(childStart, start)) == 0) return false;
        // Each result is shifted into its own group's four bits before the test.
        if ((mode & 0x70) != 0 && (mode & (compare(childStart, end) << 4)) == 0) return false;
        if ((mode & 0x700) != 0 && (mode & (compare(childEnd, start) << 8)) == 0) return false;
        if ((mode & 0x7000) != 0 && (mode & (compare(childEnd, end) << 12)) == 0) return false;
        return true;
    }
}
