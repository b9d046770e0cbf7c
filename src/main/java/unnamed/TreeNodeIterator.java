/*
 * Walks a doubly linked chain of entries from a start entry to an end entry. It steps through prev
 * links when direction is 0 and through next links otherwise. The field current holds the last
 * entry to return. next() hands back the pending entry and stops once it has returned that end.
 * remove keeps both cursors valid when an entry is unlinked during the walk.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeIterator extends TreeIteratorBase implements Iterator {
    public final byte direction;
    public LinkedEntry current;
    public LinkedEntry next;

    public TreeNodeIterator(LinkedEntry next, LinkedEntry current, byte direction) {
        super();
        this.direction = direction;
        this.current = current;
        this.next = next;
    }

    public final LinkedEntry successor(LinkedEntry entry) {
        switch (this.direction) {
            default: {
                return entry.next;
            }
            case 0: {
                return entry.prev;
            }
        }
    }

    // Moves the cursors off an entry that is being removed.
    @Override
    public final void remove(LinkedEntry entry) {
        LinkedEntry current = this.current;
        // If the entry being removed is both the end and the pending entry, nothing is left and
        // the walk ends.
        if (current == entry && entry == this.next) {
            this.next = null;
            this.current = null;
            current = null;
        }
        if (current == entry) {
            // A removed end moves one step back toward the start, against the walk direction.
            switch (this.direction) {
                default: {
                    current = current.prev;
                    break;
                }
                case 0: {
                    current = current.next;
                    break;
                }
            }
            this.current = current;
        }
        LinkedEntry next = this.next;
        if (next == entry) {
            // A removed pending entry is replaced by its successor. If it was the end, or no end
            // remains, the walk stops.
            this.next = next != current && current != null ? this.successor(next) : null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.next != null;
    }

    @Override
    public final Object next() {
        LinkedEntry entry = this.next;
        LinkedEntry current = this.current;
        // Once the end entry is returned, next becomes null and hasNext turns false.
        this.next = entry != current && current != null ? this.successor(entry) : null;
        return entry;
    }
}
