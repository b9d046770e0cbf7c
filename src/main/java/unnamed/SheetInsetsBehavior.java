package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour state that inset handling reads and writes: the top, bottom and
 * gesture insets; whether bottom, left and right padding and left, right and top margins take the
 * system insets; reapplyPeekHeight() re-applies the peek height.
 */
public class SheetInsetsBehavior extends BottomSheetBehavior<View> {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    /**
     * Sets the peek height to its current value again, so whatever setPeekHeight updates now sees
     * the inset fields as they stand.
     */
    public void reapplyPeekHeight() {
        setPeekHeight(getPeekHeight());
    }
}
