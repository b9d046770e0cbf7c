/*
 * Runs one of several deferred UI tasks, picked by a kind code fixed at construction, so it can be
 * posted to a handler or a view. The constructors fill two untyped slots, and run casts them back
 * by kind: it shows an overflow menu popup, applies a finished list diff, delivers a typeface,
 * applies a pending operation's final state, hands a value to a callback, or keeps a drag settle
 * going. Some constructors store their arguments in swapped order, so which slot a value lands in
 * depends on the constructor used.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

public final class DispatchRunnable implements Runnable {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in run: 0 to 4 each pick a case, and any other value, including 5 from
     * the swipe constructor, takes the default branch.
     */
    public final byte kind;
    /**
     * The controller argument is not stored; run reads first as the operation list and second as
     * the operation.
     */
    public DispatchRunnable(EffectsController controller, ArrayList operations, PendingOperation operation) {
        kind = 3; first = operations; second = operation;
    }
    /**
     * Stores the arguments swapped, firstArg into second and secondArg into first, so callers pass
     * them in the reverse of the order run reads them.
     */
    public DispatchRunnable(Object firstArg, Object secondArg, byte kindCode) {
        kind = kindCode; second = firstArg; first = secondArg;
    }
    public DispatchRunnable(Object firstArg, Object secondArg, byte kindCode, boolean unused) {
        kind = kindCode; first = firstArg; second = secondArg;
    }
    /**
     * Kind 5 goes to the default branch, which reposts this runnable on the view held in first.
     */
    public DispatchRunnable(SwipeDismissBehavior behavior, View view, boolean unused) {
        kind = 5; second = behavior; first = view;
    }

    @Override
    public void run() {
        byte kindCode = kind;
        Object firstArg = first;
        Object secondArg = second;
        switch (kindCode) {
            case 0: {
                OverflowPopupHelper popupHelper = (OverflowPopupHelper) firstArg;
                ActionMenuController controller = (ActionMenuController) secondArg;
                MenuModel menu = controller.menu;
                if (menu != null) {
                    MenuCallback menuCallback = menu.callback;
                    if (menuCallback != null) menuCallback.onPrepareMenu(menu);
                }
                View view = (View) controller.menuView;
                // The popup is only recorded or shown while the menu view is attached to a window;
                // a popup already showing is just recorded, and a hidden one is shown only if it
                // has an anchor.
                if (view != null && view.getWindowToken() != null) {
                    if (popupHelper.isShowing()) {
                        controller.overflowPopup = popupHelper;
                    } else if (popupHelper.anchorView != null) {
                        popupHelper.showPopup(0, 0, false, false);
                        controller.overflowPopup = popupHelper;
                    }
                }
                // Cleared on every path, so the controller treats this open request as finished
                // whether or not a popup appeared.
                controller.postedOpenRunnable = null;

                break;
            }
            case 1: {
                DiffTask task = (DiffTask) secondArg;
                ListDiffer differ = task.differ;
                // Drops a stale result: if a later diff was scheduled, the generations differ and
                // the list is left untouched.
                if (differ.maxScheduledGeneration == task.generation) {
                    ArrayList<?> newList = task.newList;
                    ListDiffResult diffResult = (ListDiffResult) firstArg;

                    differ.list = newList;
                    differ.readOnlyList = Collections.unmodifiableList(newList);
                    AccessibilityHost updateSink = differ.updateCallback;
                    int[] oldStatuses = diffResult.oldItemStatuses;
                    ArrayList<DiagonalRun> list = diffResult.diagonals;
                    int currentListSize = diffResult.oldListSize;
                    AccessibilityHost diffCallback = diffResult.callback;
                    // Holds one pending event in the lastEvent fields so adjacent single-item
                    // removals or insertions go out as one event.
                    BatchingUpdateCallback batchingUpdateCallback = new BatchingUpdateCallback(updateSink);
                    ArrayDeque<Object> arrayDeque = new ArrayDeque<>();
                    int posY = diffResult.newListSize;
                    // posX and posY walk the old and new lists backward; currentListSize is the
                    // list size after the updates dispatched so far.
                    int posX = currentListSize;
                    // Walk the diagonals from the end, dispatching removals, insertions, moves and changes
                    for (int i = list.size() - 1; i >= 0; i--) {
                        DiagonalRun snake = list.get(i);
                        int snakeOldMax = snake.x + snake.size;
                        int snakeNewMax = snake.y + snake.size;
                        // Old items past this diagonal's end have no direct match, so each is
                        // either removed or one end of a move.
                        while (posX > snakeOldMax) {
                            posX--;
                            int flags = oldStatuses[posX];
                            // Bits 4 and 8 mark an item handled as a move; the bits above the low
                            // four hold its index in the other list.
                            if ((flags & 12) != 0) {
                                int changedIndex = flags >> 4;
                                PostponedMove postponedInsert = ListDiffResult.findPostponedUpdate(arrayDeque, changedIndex, false);
                                if (postponedInsert != null) {
                                    // A parked move stores its distance from the list end, which
                                    // edits below it leave unchanged, so size minus distance minus
                                    // one is its current index: size 10, stored 2 gives 7.
                                    int revOffset = (currentListSize - postponedInsert.currentPos) - 1;
                                    batchingUpdateCallback.onMoved(posX, revOffset);
                                    if ((flags & 4) != 0) {
                                        diffCallback.getChangePayload(posX, changedIndex);
                                        batchingUpdateCallback.onChanged(revOffset, 1);
                                    }
                                } else {
                                    // The matching new position is not reached yet, so this side
                                    // of the move is parked until the other side is found.
                                    arrayDeque.add(new PostponedMove(posX, currentListSize - posX - 1, true));
                                }
                            } else {
                                // Removal of one item, merged into the pending batch where possible
                                if (batchingUpdateCallback.lastEventType == 2 && batchingUpdateCallback.lastEventPosition >= posX && batchingUpdateCallback.lastEventPosition <= posX + 1) {
                                    batchingUpdateCallback.lastEventCount++;
                                    batchingUpdateCallback.lastEventPosition = posX;
                                } else {
                                    batchingUpdateCallback.dispatchLastEvent();
                                    batchingUpdateCallback.lastEventPosition = posX;
                                    batchingUpdateCallback.lastEventCount = 1;
                                    batchingUpdateCallback.lastEventType = 2;
                                }
                                currentListSize--;
                            }
                        }
                        while (posY > snakeNewMax) {
                            posY--;
                            int flags = diffResult.newItemStatuses[posY];
                            if ((flags & 12) != 0) {
                                int changedIndex = flags >> 4;
                                PostponedMove postponedRemoval = ListDiffResult.findPostponedUpdate(arrayDeque, changedIndex, true);
                                if (postponedRemoval == null) {
                                    arrayDeque.add(new PostponedMove(posY, currentListSize - posX, false));
                                } else {
                                    batchingUpdateCallback.onMoved(currentListSize - postponedRemoval.currentPos - 1, posX);
                                    if ((flags & 4) != 0) {
                                        diffCallback.getChangePayload(changedIndex, posY);
                                        batchingUpdateCallback.onChanged(posX, 1);
                                    }
                                }
                            } else {
                                // Insertion of one item, merged into the pending batch where possible
                                if (batchingUpdateCallback.lastEventType == 1 && posX >= batchingUpdateCallback.lastEventPosition && posX <= batchingUpdateCallback.lastEventPosition + batchingUpdateCallback.lastEventCount) {
                                    batchingUpdateCallback.lastEventCount++;
                                    batchingUpdateCallback.lastEventPosition = Math.min(posX, batchingUpdateCallback.lastEventPosition);
                                } else {
                                    batchingUpdateCallback.dispatchLastEvent();
                                    batchingUpdateCallback.lastEventPosition = posX;
                                    batchingUpdateCallback.lastEventCount = 1;
                                    batchingUpdateCallback.lastEventType = 1;
                                }
                                currentListSize++;
                            }
                        }
                        // Diagonal items match one to one; only those whose low four status bits
                        // equal 2 get a change event, at the old position.
                        int oldPos = snake.x;
                        int newPos = snake.y;
                        for (int j = 0; j < snake.size; j++) {
                            if ((oldStatuses[oldPos] & 15) == 2) {
                                diffCallback.getChangePayload(oldPos, newPos);
                                batchingUpdateCallback.onChanged(oldPos, 1);
                            }
                            oldPos++;
                            newPos++;
                        }
                        // Continue from this diagonal's start, so the next, earlier diagonal
                        // covers the gap before it.
                        posY = snake.y;
                        posX = snake.x;
                    }
                    batchingUpdateCallback.dispatchLastEvent();
                    differ.notifyListChanged();
                }
                break;
            }
            case 2: {
                ResultHandler handler = (ResultHandler) firstArg;
                Typeface typeface = (Typeface) secondArg;
                TypefaceTarget target = (TypefaceTarget) handler.target;
                if (target != null) {
                    target.applyTypeface(typeface);
                }
                break;
            }
            case 3: {
                ArrayList operations = (ArrayList) firstArg;
                PendingOperation item = (PendingOperation) secondArg;
                // The state is applied only if the operation is still listed, and it is removed
                // first, so a second run does nothing.
                if (operations.contains(item)) {
                    operations.remove(item);
                    StringUtil.applyState(item.fragment.view, item.finalState);
                }
                break;
            }
            case 4: {
                ((CallbackDispatcher) firstArg).accept(secondArg);
                break;
            }
            default: {
                // Reposts itself for the next animation frame while the drag helper still has
                // settling to do, and stops once continueSettling returns false or no helper
                // exists.
                SwipeSettleBehavior behavior = (SwipeSettleBehavior) secondArg;
                DragHelper dragHelper = behavior.viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) firstArg).postOnAnimation(this);
                }
                break;
            }
        }
    }
}
