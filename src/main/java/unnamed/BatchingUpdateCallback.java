/*
 * The pending range is held in lastEventType, lastEventPosition and lastEventCount. It is flushed
 * to wrapped by a non-mergeable change, a move, or a direct dispatchLastEvent call.
 */
package unnamed;

/**
 * Merges neighbouring single-item inserts, removals and changes into ranges before they reach the
 * list's update callback. Event types: 0 none, 1 insert, 2 remove, 3 change.
 */
public final class BatchingUpdateCallback {
    public final AccessibilityHost wrapped;
    public int lastEventType;
    public int lastEventPosition = -1;
    public int lastEventCount = -1;

    public BatchingUpdateCallback(AccessibilityHost wrapped) {
        this.wrapped = wrapped;
    }

    public void dispatchLastEvent() {
        // After a dispatch the type resets to 0, so the same range is never sent twice. With
        // nothing pending, it returns without calling wrapped.
        switch (lastEventType) {
            case 1:
                wrapped.onInserted(lastEventPosition, lastEventCount);
                break;
            case 2:
                wrapped.onRemoved(lastEventPosition, lastEventCount);
                break;
            case 3:
                wrapped.notifyRangeChanged(lastEventPosition, lastEventCount);
                break;
            default:
                return;
        }
        lastEventType = 0;
    }

    public void onMoved(int fromPosition, int toPosition) {
        // The pending range is flushed first, so it reaches wrapped before the move and event
        // order is kept.
        dispatchLastEvent();
        wrapped.onMoved(fromPosition, toPosition);
    }

    public void onChanged(int position, int count) {
        // Merges when the new range overlaps or touches the pending one. For example, pending 5+2
        // and new 7+3 give position 5 and count max(7,10)-5 = 5.
        if (lastEventType == 3 && position <= lastEventPosition + lastEventCount && position + count >= lastEventPosition) {
            int previousEnd = lastEventPosition + lastEventCount;
            lastEventPosition = Math.min(position, lastEventPosition);
            lastEventCount = Math.max(previousEnd, position + count) - lastEventPosition;
            return;
        }
        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = 3;
    }
}
