package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour state that inset handling reads and writes: x top inset, w bottom
 * inset, n gesture inset; p/q/r pad bottom/left/right with insets, t/u/v_2 use left/right/top
 * margins; S() re-applies the peek height.
 */
public class SheetInsetsBehavior extends BottomSheetBehavior<View> {
    public int x;
    public int w;
    public int n;
    public boolean p;
    public boolean q;
    public boolean r;
    public boolean t;
    public boolean u;
    public boolean v_2;

    public void S() {
        setPeekHeight(getPeekHeight());
    }
}
