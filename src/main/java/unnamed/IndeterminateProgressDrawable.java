package unnamed;

import android.content.Context;

/**
 * The progress drawable an indeterminate animator drives.
 */
public class IndeterminateProgressDrawable extends ProgressDrawable {
    /**
     * Adds nothing to ProgressDrawable; only the type differs.
     */
    public IndeterminateProgressDrawable(Context context) {
        super(context);
    }
}
