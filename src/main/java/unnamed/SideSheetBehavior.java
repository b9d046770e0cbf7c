package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Material's SideSheetBehavior that keeps its own reference to the sheet view (sheetViewRef) and
 * settles it through the public setState (settleToState), for DeferredAction; Material's own view
 * reference and settle method are private.
 */
public class SideSheetBehavior<V extends View> extends com.google.android.material.sidesheet.SideSheetBehavior<V> {
    /** The laid-out sheet view, or null before the first layout. */
    public Reference<V> sheetViewRef;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // Refreshed on every layout; the weak reference does not keep a detached sheet view alive.
        sheetViewRef = new WeakReference<>(child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /** Settles the sheet to state (the view is the one laid out; animation is always on). */
    public void settleToState(View view, int state, boolean instant) {
        // view and instant are not used; the change goes through the public setState.
        setState(state);
    }
}
