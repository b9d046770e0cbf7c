/*
 * A Material bottom sheet dialog built from a context alone, adding no behavior of its own.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog.
 */
public class ActionSheetDialog extends BottomSheetDialog {

    public ActionSheetDialog(Context context) {
        super(context);
    }
}
