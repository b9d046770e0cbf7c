/*
 * Runs a deferred step chosen by kind. For kind 0 it reports value as progress to a
 * SpaceTikCompat, and for any other kind it settles a SideSheetBehavior's sheet view to state
 * value.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;

public final class DeferredAction implements Runnable {
    public final Object target;
    public final byte value;
    public final byte kind;

    public DeferredAction(Object targetObject, int rawValue, byte kind) {
        this.kind = kind;
        target = targetObject;
        // The value is truncated to a byte, so values outside -128 to 127 wrap; for example, 200
        // becomes -56.
        value = (byte) rawValue;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((SpaceTikCompat) target).onProgress(value);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = null;
                Reference reference = sideSheetBehavior.sheetViewRef;
                if (reference != null) {
                    view = (View) reference.get();
                }
                // If the reference is absent or cleared, nothing happens.
                if (view != null) {
                    sideSheetBehavior.settleToState(view, this.value, false);
                    return;
                }
                break;
        }
    }
}
