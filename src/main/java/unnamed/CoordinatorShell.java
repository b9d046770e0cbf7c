package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The coordinator layout as Dispatcher's insets role reads it (library shell). */
public class CoordinatorShell {
    public WindowInsetsInfo mLastInsets;
    public boolean mDrawStatusBarBackground;

    public void setWillNotDraw(boolean willNotDraw) {
    }

    /**
     * These stubs report no background and no children, so loops over the children run zero times.
     */
    public Drawable getBackground() {
        return null;
    }

    public int getChildCount() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }

    public void requestLayout() {
    }
}
