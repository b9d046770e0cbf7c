package unnamed;

import android.content.Context;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * A circular progress drawable with its ring exposed.
 */
public class ProgressDrawable extends CircularProgressDrawable {
    /**
     * Each drawable gets its own ring, starting at scale 1.
     */
    public final ProgressRing ring = new ProgressRing();

    public ProgressDrawable(Context context) {
        super(context);
    }
}
