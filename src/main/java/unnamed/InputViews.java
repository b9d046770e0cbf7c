/*
 * Thin forwarding layer: building the container and adding a text field both go straight to
 * LayoutHelper, so their behaviour is LayoutHelper's.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The settings dialogs' name for LayoutHelper.
 */
public final class InputViews {
    public static LinearLayout createContainer(Context context) {
        return LayoutHelper.createLayout(context);
    }

    public static TextInputEditText addTextField(LinearLayout box, String hint, int inputType) {
        return LayoutHelper.createEditText(box, hint, inputType);
    }
}
