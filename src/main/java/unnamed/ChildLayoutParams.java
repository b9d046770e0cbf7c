/*
 * Margin layout parameters that also carry per-child state: an attached RecyclerViewHolder, an
 * inset rectangle and two flags.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public RecyclerViewHolder behavior;
    public final Rect insetRect = new Rect();
    /**
     * Starts true for every new instance.
     */
    public boolean inheritsTouchEvents = true;
    public boolean insetsDirty = false;

    public ChildLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    public ChildLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public ChildLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    /**
     * The copy constructor passes only margin and size data to the superclass, so behavior,
     * insetRect and both flags start at their defaults.
     */
    public ChildLayoutParams(ChildLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
    }
}
