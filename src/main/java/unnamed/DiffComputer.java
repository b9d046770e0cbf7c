package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class DiffComputer extends ListDiffResult {

	public final ArrayList<DiffChange> diagonals;
	public final Dispatcher sequences;
	public final int[] oldToNew;
	public final boolean complete;
	public final int oldLength;
	public final int newLength;
	public final int[] newToOld;

	/**
	 * Adds sentinels to diagonals in place. oldToNew and newToOld must be at least oldLength and
	 * newLength long.
	 */
	public DiffComputer(Dispatcher sequences, ArrayList<DiffChange> diagonals, int[] oldToNew, int[] newToOld) {
		complete = true;
		ListPair lists = (ListPair) sequences.target;
		oldLength = lists.oldList.size();
		newLength = lists.newList.size();

		this.sequences = sequences;
		this.diagonals = diagonals;
		this.oldToNew = oldToNew;
		this.newToOld = newToOld;
		// Zero means "not matched yet". Stored entries are never zero because the flag is at least
		// 1.
		Arrays.fill(oldToNew, 0);
		Arrays.fill(newToOld, 0);
		oldItemStatuses = oldToNew;
		newItemStatuses = newToOld;
		super.diagonals = (ArrayList) diagonals;
		oldListSize = oldLength;
		newListSize = newLength;
		callback = sequences;

		// Add a sentinel snake.
		var lastHeadSnake = diagonals.isEmpty() ? null : diagonals.get(0);
		if (lastHeadSnake == null || lastHeadSnake.x != 0 || lastHeadSnake.y != 0) {
			// A leading empty diagonal at (0, 0) makes sure the gap before the first real diagonal
			// is scanned.
			diagonals.add(0, new DiffChange(0, 0, 0));
		}
		// A trailing empty diagonal makes sure the gap after the last one is scanned too.
		diagonals.add(new DiffChange(oldLength, newLength, 0));

		// Entries hold the other position shifted by 4 and a flag: 1 unchanged, 2 changed.
		for (DiffChange snake : diagonals) {
			for (int k = 0; k < snake.size; k++) {
				int oldItemPos = snake.x + k;
				int newItemPos = snake.y + k;
				boolean areContentsTheSame = sequences.areContentsTheSame(oldItemPos, newItemPos);
				int changeFlag = areContentsTheSame ? 1 : 2;
				// New position 5 with changed contents gives (5 << 4) | 2 = 82. Shifting right by
				// 4 and masking with 15 recover 5 and 2.
				oldToNew[oldItemPos] = (newItemPos << 4) | changeFlag;
				newToOld[newItemPos] = (oldItemPos << 4) | changeFlag;
			}
		}

		// Find additional moves, flagged 8 unchanged or 4 changed.
		if (complete) {
			int oldItemPos = 0;
			for (int snakeIndex = 0, numSnakes = diagonals.size(); snakeIndex < numSnakes; snakeIndex++) {
				DiffChange snake = diagonals.get(snakeIndex);
				while (oldItemPos < snake.x) {
					// Skip items that have already been found.
					if (oldToNew[oldItemPos] != 0) {
						oldItemPos++;
						continue;
					}

					// Search the new items between the snakes from the start. The first one to match is a move.
					int newItemPos = 0;
					search:
					for (int nextSnakeIndex = 0; nextSnakeIndex < numSnakes; nextSnakeIndex++) {
						DiffChange nextSnake = diagonals.get(nextSnakeIndex);
						while (newItemPos < nextSnake.y) {
							// Skip items that have already been found.
							if (newToOld[newItemPos] != 0) {
								newItemPos++;
								continue;
							}
							// The first unmatched new item with the same identity is taken, not
							// the best one. Each gap item scans every unmatched new item.
							if (sequences.areItemsTheSame(oldItemPos, newItemPos)) {
								boolean areContentsTheSame = sequences.areContentsTheSame(oldItemPos,
										newItemPos);
								int changeFlag = areContentsTheSame ? 8 : 4;
								oldToNew[oldItemPos] = (newItemPos << 4) | changeFlag;
								newToOld[newItemPos] = (oldItemPos << 4) | changeFlag;
								break search;
							}
							newItemPos++;
						}
						// Jump past this diagonal's matched items.
						newItemPos = nextSnake.y + nextSnake.size;
					}
					oldItemPos++;
				}
				// Continue after the current snake.
				oldItemPos = snake.x + snake.size;
			}
		}
	}

	/** Pops the first matching entry, adjusting the indices of the entries after it. */
	public static PendingUpdate takeMatchingEntry(ArrayDeque<PendingUpdate> pending, int originalIndex, boolean removal) {
		// Entries after the match shift down by one for a removal and up by one otherwise, while
		// earlier entries keep their index. If nothing matches, null is returned and no entry
		// changes.
		Iterator<PendingUpdate> it = pending.iterator();
		PendingUpdate match = null;
		while (it.hasNext()) {
			PendingUpdate entry = it.next();
			if (entry.originalIndex == originalIndex && entry.removal == removal) {
				it.remove();
				match = entry;
				break;
			}
		}
		while (it.hasNext()) {
			PendingUpdate entry = it.next();
			if (removal) entry.currentIndex--;
			else entry.currentIndex++;
		}
		return match;
	}
}
