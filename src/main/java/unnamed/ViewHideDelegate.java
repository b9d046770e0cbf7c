package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

/**
 * Hides a view by sliding it past one edge of its parent.
 */
public abstract class ViewHideDelegate {
    public ViewHideDelegate(int unused) {
    }

    /**
     * Subclasses supply the slide axis, the end edge including margins, and the animator that
     * moves the view.
     */
    public abstract int getOrientation();

    public abstract int getDecoratedEnd(View v, ViewGroup.MarginLayoutParams lp);

    public abstract ViewPropertyAnimator animateOffset(View v, int offset);
}
