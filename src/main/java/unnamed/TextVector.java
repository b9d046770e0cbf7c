package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * An end-icon host: its text field and the icon view.
 */
public class TextVector {
    /**
     * Both fields start null until the host assigns them.
     */
    public TextView editText;
    public View view;
}
