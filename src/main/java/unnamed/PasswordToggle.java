package unnamed;

import android.widget.EditText;

/**
 * A password field's show/hide end icon (ClickActionListener kind 4).
 */
public abstract class PasswordToggle {
    /**
     * Null until assigned; set it before the toggle is used.
     */
    public EditText textView;

    /** Called after the mask was switched, so the end icon follows it. */
    public abstract void onChanged();
}
