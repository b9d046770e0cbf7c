/*
 * A Material bottom sheet on a context; each ChoiceClickListener row dismisses it.
 */
package unnamed;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog.
 */
public class ChoiceSheetDialog extends BottomSheetDialog {

    public ChoiceSheetDialog(Context context) {
        super(context);
    }
}
