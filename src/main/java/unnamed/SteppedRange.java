package unnamed;

/**
 * An integer range from first to last by step; prints like "0..4".
 */
public final class SteppedRange {
    public final int first;
    public final int last;
    public final int step;

    public SteppedRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public String toString() {
        // A step of 1 prints as 0..4; a step of 2 prints as 0..4 step 2.
        return step == 1 ? first + ".." + last : first + ".." + last + " step " + step;
    }
}
