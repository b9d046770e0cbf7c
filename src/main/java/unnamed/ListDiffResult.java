package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A finished diff as DispatchRunnable applies it: per old and new item its partner position
 * (shifted by 4) and flags (1 same, 2 changed, 4 moved and changed, 8 moved), the matching
 * diagonals, both list sizes and the item callback.
 */
public abstract class ListDiffResult {
    public int[] oldItemStatuses;
    public int[] newItemStatuses;
    public ArrayList<DiagonalRun> diagonals;
    public int oldListSize;
    public int newListSize;
    public AccessibilityHost callback;

    /**
     * Takes the waiting move of posInList on the given side out of the queue, and shifts the ones
     * queued after it by the item it stands for (one less for a removal, one more for an insert).
     */
    public static PostponedMove findPostponedUpdate(ArrayDeque<Object> updates, int posInList, boolean removal) {
        PostponedMove found = null;
        Iterator<Object> it = updates.iterator();
        while (it.hasNext()) {
            PostponedMove update = (PostponedMove) it.next();
            // An update matches only on both the position and the side.
            if (update.posInOwnerList == posInList && update.removal == removal) {
                found = update;
                it.remove();
                break;
            }
        }
        // The loop continues after the match, so only later entries shift. With no match the
        // iterator is already used up and nothing shifts.
        while (it.hasNext()) {
            PostponedMove update = (PostponedMove) it.next();
            // Example: a removal at 3 is found, and a later entry's currentPos 5 becomes 4.
            if (removal) update.currentPos--;
            else update.currentPos++;
        }
        return found;
    }
}
