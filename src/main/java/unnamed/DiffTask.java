/*
 * Finds the matching runs between oldItems and newItems with a middle-snake search and compares
 * items through a Dispatcher built with mode 8. Ranges wait on a stack. Each popped range is
 * either split around the snake found in it or, when no snake is found, moved to a pool for reuse.
 * The diagonal part of each snake becomes a DiffChange. The changes are sorted and handed, with
 * both work arrays, to a DiffComputer. A DispatchRunnable in mode 1 then runs that DiffComputer on
 * the owner's mainExecutor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiffTask extends ListPair implements Runnable {
    public final ListDiffer owner;
    public final List oldItems;
    public final ArrayList newItems;
    public final int mode;

    /** The same as owner and mode, under the names the diff's readers use. */
    public final ListDiffer differ;
    public final int generation;

    public DiffTask(ListDiffer owner, ArrayList oldItems, ArrayList newItems, int mode) {
        // The parent ListPair receives the same two lists that are stored in the fields below.
        super(oldItems, newItems);
        this.differ = owner;
        this.generation = mode;
        this.owner = owner;
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Dispatcher dispatcher = new Dispatcher(this, ((byte) 8));
        int oldSize = this.oldItems.size();
        int newSize = this.newItems.size();
        ArrayList snakeList = new ArrayList();
        ArrayList rangeList = new ArrayList();
        DiffRange range = new DiffRange();
        range.oldStart = 0;
        range.oldEnd = oldSize;
        range.newStart = 0;
        range.newEnd = newSize;
        rangeList.add(range);
        // The two arrays are indexed by diagonal plus center. For example, old size 3 and new size
        // 4 give half 4, arraySize 9 and center 4, so diagonals -4..4 fit in slots 0..8.
        int half = (oldSize + newSize + 1) / 2;
        int arraySize = half * 2 + 1;
        int[] forward = new int[arraySize];
        int center = arraySize / 2;
        int[] backward = new int[arraySize];
        ArrayList poolList = new ArrayList();

        // Myers' diff: split each range at its middle snake until no range is left
        while (!rangeList.isEmpty()) {
            // Ranges are taken last-in first-out, so the range after a snake, pushed last at the
            // end of the loop, is searched next.
            DiffRange poppedRange = (DiffRange) rangeList.remove(rangeList.size() - 1);
            DiffSnake snake;
            search:
            {
                // A range with an empty side gets no snake here and ends up in the pool.
                if (poppedRange.oldSize() >= 1 && poppedRange.newSize() >= 1) {
                    // Sizes 3 and 4 allow (7 + 1) / 2 = 4 rounds of k before the search gives up.
                    int maxSteps = (poppedRange.newSize() + poppedRange.oldSize() + 1) / 2;
                    // These seeds let diagonal 0 in round 0 start from the range's own corners,
                    // since that case reads slot i + 1.
                    forward[center + 1] = poppedRange.oldStart;
                    backward[center + 1] = poppedRange.oldEnd;
                    for (int k = 0; k < maxSteps; k++) {
                        // Overlap is tested only in the forward pass when the size difference is
                        // odd, and only in the backward pass when it is even.
                        boolean checkForward = Math.abs(poppedRange.oldSize() - poppedRange.newSize()) % 2 == 1;
                        int delta = poppedRange.oldSize() - poppedRange.newSize();
                        int relPos = -k;
                        snake = null;
                        for (int i = relPos; i <= k; i += 2) {
                            int startX;
                            int endX;
                            // At i == -k the step always comes from diagonal i + 1 with x
                            // unchanged. At i == k, or when diagonal i - 1 reached at least as
                            // far, it comes from i - 1 and moves x one to the right.
                            if (i != relPos && (i == k || forward[i + 1 + center] <= forward[i - 1 + center])) {
                                startX = forward[i - 1 + center];
                                endX = startX + 1;
                            } else {
                                startX = forward[i + 1 + center];
                                endX = startX;
                            }
                            // y follows from x and the diagonal. With both starts 0, x 2 and i 1,
                            // y is 1.
                            int endY = endX - poppedRange.oldStart + poppedRange.newStart - i;
                            // In rounds after the first, a step that kept x unchanged started one
                            // row above endY.
                            int startY = (k != 0 && endX == startX) ? endY - 1 : endY;
                            // The point slides down the diagonal while items match, without
                            // leaving the range.
                            for (; endX < poppedRange.oldEnd && endY < poppedRange.newEnd && dispatcher.areItemsTheSame(endX, endY); endX++, endY++) {
                            }
                            forward[i + center] = endX;
                            if (checkForward) {
                                int backwardK = delta - i;
                                // The forward diagonal i corresponds to backward diagonal delta -
                                // i. The snake is taken when that diagonal was reached in the
                                // previous backward round and its x is at or before this end.
                                if (backwardK >= relPos + 1 && backwardK <= k - 1 && backward[backwardK + center] <= endX) {
                                    snake = new DiffSnake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = endX;
                                    snake.endY = endY;
                                    snake.reverse = false;
                                    break;
                                }
                            }
                        }

                        if (snake != null) {
                            break search;
                        }

                        boolean checkBackward = (poppedRange.oldSize() - poppedRange.newSize()) % 2 == 0;
                        int backwardDelta = poppedRange.oldSize() - poppedRange.newSize();
                        for (int i = relPos; i <= k; i += 2) {
                            int endX;
                            int startX;
                            if (i != relPos && (i == k || backward[i + 1 + center] >= backward[i - 1 + center])) {
                                endX = backward[i - 1 + center];
                                startX = endX - 1;
                            } else {
                                endX = backward[i + 1 + center];
                                startX = endX;
                            }
                            // The backward y comes from the distance to the range's far corner
                            // along diagonal i.
                            int endY = poppedRange.newEnd - (poppedRange.oldEnd - startX - i);
                            int startY;
                            // A step that kept x unchanged moves y down by one, which becomes the
                            // snake's end.
                            if (k != 0 && startX == endX) {
                                startY = endY;
                                endY++;
                            } else {
                                startY = endY;
                            }
                            // The point slides back up the diagonal while the preceding items
                            // match.
                            for (; startX > poppedRange.oldStart && startY > poppedRange.newStart && dispatcher.areItemsTheSame(startX - 1, startY - 1); startX--, startY--) {
                            }
                            backward[i + center] = startX;
                            if (checkBackward) {
                                int forwardK = backwardDelta - i;
                                // A forward diagonal within this round's span that has reached
                                // startX or beyond overlaps this backward point.
                                if (forwardK >= relPos && forwardK <= k && forward[forwardK + center] >= startX) {
                                    snake = new DiffSnake();
                                    snake.startX = startX;
                                    snake.startY = startY;
                                    snake.endX = endX;
                                    snake.endY = endY;
                                    snake.reverse = true;
                                    break;
                                }
                            }
                        }

                        if (snake != null) {
                            break search;
                        }
                    }
                }
                snake = null;
            }
            if (snake != null) {
                // Only a snake with a positive diagonalSize adds a DiffChange, but every found
                // snake still splits the range.
                if (snake.diagonalSize() > 0) {
                    int endY = snake.endY;
                    int startY = snake.startY;
                    int yDiff = endY - startY;
                    int endX = snake.endX;
                    int startX = snake.startX;
                    int xDiff = endX - startX;
                    // When xDiff equals yDiff, the whole snake is diagonal from its start.
                    // Otherwise the one extra step is skipped. A reverse snake keeps its start,
                    // and a forward one shifts y or x past it. For example, start (2,3) and end
                    // (5,7) on a forward snake give yDiff 4 > xDiff 3, so the change is
                    // DiffChange(2, 4, size).
                    snakeList.add(yDiff != xDiff
                            ? snake.reverse ? new DiffChange(startX, startY, snake.diagonalSize())
                            : yDiff > xDiff ? new DiffChange(startX, startY + 1, snake.diagonalSize())
                            : new DiffChange(startX + 1, startY, snake.diagonalSize())
                            : new DiffChange(startX, startY, xDiff));
                }

                DiffRange diffRange;
                // Range objects from spent searches are reused before new ones are created.
                if (poolList.isEmpty()) {
                    diffRange = new DiffRange();
                } else {
                    int lastIndex = poolList.size() - 1;
                    diffRange = (DiffRange) poolList.remove(lastIndex);
                }

                // The new range covers the area before the snake, and the popped range is reused
                // for the area after it.
                diffRange.oldStart = poppedRange.oldStart;
                diffRange.newStart = poppedRange.newStart;
                diffRange.oldEnd = snake.startX;
                diffRange.newEnd = snake.startY;
                rangeList.add(diffRange);
                poppedRange.oldStart = snake.endX;
                poppedRange.newStart = snake.endY;
                rangeList.add(poppedRange);
            } else {
                poolList.add(poppedRange);
            }
        }

        // Snakes arrive in search order, so they are sorted before the result is built.
        Collections.sort(snakeList, ComponentBase.SORT_ORDER);
        DiffComputer diffComputer = new DiffComputer(dispatcher, snakeList, forward, backward);
        this.owner.mainExecutor.execute(new DispatchRunnable(this, diffComputer, ((byte) 1)));
    }
}
