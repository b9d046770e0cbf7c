/*
 * A deferred UI step for one of two views, chosen by kind. Kind 0 sets a MaterialButton's icon
 * size. Kind 1 moves the selection of a focused calendar grid to its first or last selectable
 * position.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class DeferredViewAction implements Runnable {
    public final byte kind;

    public final View view;

    /**
     * Holds the icon size for kind 0, or the scroll focus for kind 1, where 0 means do nothing, 1
     * means forward and any other value means backward.
     */
    public final int value;

    public DeferredViewAction(@NonNull CalendarController calendar, @NonNull MaterialCalendarGridView view, int scrollFocus) {
        this.kind = 1;
        this.view = view;
        this.value = scrollFocus;
    }

    public DeferredViewAction(@NonNull MaterialButton button, int iconSize) {
        this.kind = 0;
        this.view = button;
        this.value = iconSize;
    }

    @Override
    public final void run() {
        int position;
        int kind = this.kind;
        int value = this.value;
        View view = this.view;
        switch (kind) {
            case 0:
                ((MaterialButton) view).setIconSize(value);
                return;
            default:
                MaterialCalendarGridView gridView = (MaterialCalendarGridView) view;
                if (gridView.hasFocus()) {
                    // With no focus direction there is nothing to select, so the grid is left as
                    // it is.
                    if (value == 0) {
                        return;
                    }
                    CalendarAdapter gridAdapter = gridView.getCalendarAdapter();
                    if (value == 1) {
                        // The search starts one past startPosition. For example, with
                        // startPosition 3 it looks from 4, and if findNextPosition returns -1 the
                        // selection falls back to 3.
                        position = gridAdapter.findNextPosition(gridAdapter.startPosition() + 1);
                        if (position == -1) {
                            position = gridAdapter.startPosition();
                        }
                    } else {
                        // This mirrors the forward case: it looks from endPosition minus 1, and if
                        // findPreviousPosition returns -1 it uses endPosition itself.
                        position = gridAdapter.findPreviousPosition(gridAdapter.endPosition() - 1);
                        if (position == -1) {
                            position = gridAdapter.endPosition();
                        }
                    }
                    gridView.setSelection(position);
                    return;
                }
                // An unfocused grid keeps its selection.
                return;
        }
    }
}
