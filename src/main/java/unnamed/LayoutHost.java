/*
 * Describes a measured container: its size in public fields, its four paddings, and its children
 * by index.
 */
package unnamed;

import android.view.View;

/**
 * The laid-out container whose children EdgeBoundsHelper measures.
 */
public abstract class LayoutHost {
    public int width;
    public int height;

    public abstract int getLeftPadding();

    public abstract int getTopPadding();

    public abstract int getRightPadding();

    public abstract int getBottomPadding();

    public abstract View getChildAt(int index);
}
