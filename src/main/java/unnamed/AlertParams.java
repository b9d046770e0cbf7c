package unnamed;

import android.content.Context;

/**
 * The parameters of a DialogBuilder under their other name.
 */
public class AlertParams extends DialogParams {

    /**
     * Adds nothing of its own; context goes to DialogParams unchanged.
     */
    public AlertParams(Context context) {
        super(context);
    }
}
