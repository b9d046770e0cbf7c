package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * A child's layout params with the decoration insets around it.
 */
public class ChildParams extends ViewGroup.MarginLayoutParams {
    /**
     * Final, so it is updated in place rather than replaced.
     */
    public final Rect insetRect = new Rect();

    public ChildParams(int width, int height) {
        super(width, height);
    }
}
