/*
 * Holds one axis's start, end, margin and padding, with flags for reversed order and a pending
 * change. setBounds keeps the raw requested values, marks the bounds changed, then writes start
 * and end.
 */
package unnamed;

public final class DimensionBounds
{
    public int end;
    public int margin;
    public int padding;
    public boolean reversed;
    public int start;
    /**
     * Set by every setBounds call; nothing in this class clears it.
     */
    public boolean changed = false;
    public int requestedStart;
    public int requestedEnd;

    // Integer.MIN_VALUE leaves the current value unchanged; start and end are swapped when reversed
    public final void setBounds(final int newStart, final int newEnd)
    {
        // The requested values are kept as given, unswapped and including any Integer.MIN_VALUE
        // sentinel.
        this.requestedStart = newStart;
        this.requestedEnd = newEnd;
        this.changed = true;
        // Example: when reversed, setBounds(10, 50) gives start 50 and end 10.
        if (this.reversed)
            {
                if (newEnd != Integer.MIN_VALUE)
                    {
                        this.start = newEnd;
                    }
                if (newStart != Integer.MIN_VALUE)
                    {
                        this.end = newStart;
                    }
            }
        else
            {
                if (newStart != Integer.MIN_VALUE)
                    {
                        this.start = newStart;
                    }
                if (newEnd != Integer.MIN_VALUE)
                    {
                        this.end = newEnd;
                    }
            }
    }
}
