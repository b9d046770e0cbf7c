/*
 * Builds the content of the small input dialogs. createLayout makes a padded vertical
 * LinearLayout. Each createEditText call, or its alias createLabel, appends one hinted Material
 * text field to that box and returns the edit box so its text can be read later.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The body of the small input dialogs: a padded vertical box with one field per call.
 */
public final class LayoutHelper {
    public static LinearLayout createLayout(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // This is 20 dp in pixels, for example 60 at density 3.0. The top padding gets half of it
        // and the bottom gets none.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad / 2, pad, 0);
        return box;
    }

    public static TextInputEditText createLabel(LinearLayout box, String hint, int inputType) {
        return createEditText(box, hint, inputType);
    }

    public static TextInputEditText createEditText(LinearLayout box, String hint, int inputType) {
        TextInputLayout layout = new TextInputLayout(box.getContext());
        layout.setHint(hint);
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        edit.setInputType(inputType);
        // Only input types that carry the multi-line flag may wrap; all other types stay on a
        // single line.
        edit.setSingleLine((inputType & android.text.InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0);
        layout.addView(edit);
        box.addView(layout);
        return edit;
    }
}
