/*
 * Pairs an EditText with a kind byte; the kind selects which action the dispatcher performs on
 * that field.
 */
package unnamed;

import android.widget.EditText;

/** Target of Dispatcher(EditText) (library shell). */
public class EditTextAction {
    public final EditText text;
    public final byte kind;

    public EditTextAction(EditText text, byte kind) {
        this.text = text;
        this.kind = kind;
    }
}
