/*
 * Immutable pair of a history list and the index of the current entry, checked at construction. An
 * index outside the list makes the constructor throw, so every instance that exists is consistent.
 * Equality needs the same class and index plus equal lists, and the hash combines the same two
 * values.
 */
package unnamed;

import java.util.List;

/*
 * Merged navigation history together with the index of the current entry (-1 when the history is empty).
 */
public final class NavigationEventHistory {
    public final List mergedHistory;
    public final int currentIndex;

    public NavigationEventHistory(List mergedHistory, int currentIndex) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // The only accepted states are an empty list with index -1, or a non-empty list with 0 <=
        // index < size; for example size 3 with index 3 throws, and an empty list with index 0
        // throws.
        if (!(mergedHistory.isEmpty() && currentIndex == -1) &&
            (mergedHistory.isEmpty() || !(currentIndex >= 0 && currentIndex < mergedHistory.size()))) {
            int size = mergedHistory.size();
            // The reported bounds run from 0 to size - 1, so a list of 3 prints 0..2 and an empty
            // list prints 0..-1.
            String message = "Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '" + currentIndex + "', bounds = '" + new SteppedRange(0, size - 1, 1) + "'.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    public NavigationEventHistory() {
        this(EmptyLists.EMPTY, -1);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NavigationEventHistory.class != other.getClass()) {
            return false;
        }
        NavigationEventHistory that = (NavigationEventHistory) other;
        if (this.currentIndex != that.currentIndex) {
            return false;
        }
        return CommonUtils.areEqual(this.mergedHistory, that.mergedHistory);
    }

    @Override
    public final int hashCode() {
        // Multiplying the index by 31 keeps histories that share a list but differ in index from
        // usually colliding.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }
}
