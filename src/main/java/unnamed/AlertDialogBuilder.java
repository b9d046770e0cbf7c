package unnamed;

import android.content.Context;

/**
 * The same builder under its other name.
 */
public class AlertDialogBuilder extends DialogBuilder {

    /**
     * Adds nothing of its own; context goes to DialogBuilder unchanged.
     */
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
