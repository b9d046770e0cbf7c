/*
 * Wraps an Offsettable so it shifts by the negative of the source's offset, and leaves
 * AbsoluteOffsettable values as they are.
 */
package unnamed;

public final class OffsetAdjuster {
    public final OffsetSource source;

    public OffsetAdjuster(final OffsetSource source) {
        this.source = source;
    }

    public Offsettable withNegatedShift(final Offsettable value) {
        if (value instanceof AbsoluteOffsettable) {
            return value;
        }
        // The offset is read when this runs: a source offset of 12 gives a shift of -12.
        return new ShiftedOffsettable(-this.source.getOffset(), value);
    }
}
