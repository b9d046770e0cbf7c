package unnamed;

/**
 * What a list diff talks to: the item callback (getChangePayload) and the receiver of the inserts,
 * removals, moves and changes that bring a RecyclerView adapter to the new list. Dispatcher plays
 * both roles.
 */
public abstract class AccessibilityHost {

    /**
     * Called for an item present in both lists, with its position in the old list and in the new
     * one.
     */
    public abstract void getChangePayload(int oldItemPosition, int newItemPosition);

    public abstract void onInserted(int position, int count);

    public abstract void onRemoved(int position, int count);

    public abstract void onMoved(int fromPosition, int toPosition);

    public abstract void notifyRangeChanged(int position, int count);
}
