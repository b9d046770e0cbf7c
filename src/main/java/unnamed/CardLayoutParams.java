/*
 * Margin layout parameters that carry extra per-child flags, an order and a weight for a parent
 * layout to read. The constructors only forward to the superclass, so the extra fields start as
 * false or zero.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class CardLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean elevated;
    public boolean hidden;
    public int order;
    public boolean rounded;
    public int weight;
    public boolean visible;

    public CardLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CardLayoutParams(int width, int height) {
        super(width, height);
    }

    public CardLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
