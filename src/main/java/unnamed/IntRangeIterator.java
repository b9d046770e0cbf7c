/*
 * Iterates an integer progression from start to end in steps of step, returning each value boxed
 * as an Integer. With a positive step the range is empty when start > end; otherwise it is empty
 * when start < end. Iteration ends when the value returned equals last.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int step;
    public final int last;
    public boolean hasNextValue;
    public int nextValue;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        boolean valid = false;
        if (step > 0) {
            if (start <= end) valid = true;
        } else {
            if (start >= end) valid = true;
        }
        this.hasNextValue = valid;
        this.nextValue = !valid ? end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        int current = this.nextValue;
        // Returning last clears hasNextValue, so start 1, end 7, step 3 yields 1, 4 and 7 before
        // hasNext turns false; another next, or any next on an empty range, throws
        // NoSuchElementException.
        if (current != this.last) {
            this.nextValue = this.step + current;
        } else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return current;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
