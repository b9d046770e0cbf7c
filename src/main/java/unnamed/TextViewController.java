package unnamed;

import android.widget.TextView;

/** Target of Dispatcher(TextView) (library shell). */
public class TextViewController {
    public final TextView view;

    /**
     * The view is fixed at construction; one controller serves one text view.
     */
    public TextViewController(TextView view) {
        this.view = view;
    }
}
