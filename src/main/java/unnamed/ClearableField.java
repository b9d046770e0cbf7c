package unnamed;

import android.widget.EditText;

/**
 * A text field's clear-text end icon (ClickActionListener kind 1).
 */
public abstract class ClearableField {
    /**
     * The field whose text the end icon clears.
     */
    public EditText editText;

    /** Called after the field was cleared, so the end icon follows the empty text. */
    public abstract void onChanged();
}
