/*
 * Barrier keeps its gone-widget flag and margin in a BarrierParams object that init creates. That
 * same object also becomes the helper widget. The barrier type is held in a separate field.
 * resolveRtl maps that type for the layout direction and writes the result onto the given widget
 * when that widget is a BarrierParams.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class Barrier extends ConstraintHelper {
    /**
     * This is null until init runs. The gone-widget and margin getters and setters dereference it,
     * so they must not be called before init.
     */
    public BarrierParams params;
    /**
     * getType and setType use this field, not params.barrierType.
     */
    public int barrierType;

    public Barrier(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.params.allowsGoneWidget;
    }

    public int getMargin() {
        return this.params.margin;
    }

    public int getType() {
        return this.barrierType;
    }

    @Override
    public final void init(AttributeSet attrs) {
        BarrierParams defaults;
        defaults = new BarrierParams();
        defaults.barrierType = 0;
        defaults.allowsGoneWidget = true;
        defaults.margin = 0;
        defaults.resolved = false;
        this.params = defaults;
        // helperWidget and params point to one object, so later setter changes are seen through
        // the helper widget as well.
        this.helperWidget = this.params;
        validateParams();
    }

    @Override
    public final void resolveRtl(SolverWidget endSide, boolean isRtl) {
        // Types 5 and 6 swap with the direction: left to right, 5 becomes 0 and 6 becomes 1; right
        // to left, 5 becomes 1 and 6 becomes 0. Any other type passes through unchanged.
        int type = this.barrierType;
        int binding;
        if (isRtl) {
            if (type == 5) {
                binding = 1;
            } else if (type == 6) {
                binding = 0;
            } else {
                binding = type;
            }
        } else if (type != 5) {
            if (type == 6) {
                binding = 1;
            } else {
                binding = type;
            }
        } else {
            binding = 0;
        }
        // If endSide is not a BarrierParams, the computed binding is dropped and nothing is
        // written.
        if (endSide instanceof BarrierParams) {
            ((BarrierParams) endSide).barrierType = binding;
        }
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.params.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int margin) {
        // Converts dp to pixels, adding 0.5 before the int cast to round. Example: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
        int marginPx = (int) ((((float) margin) * getResources().getDisplayMetrics().density) + 0.5f);
        this.params.margin = marginPx;
    }

    /**
     * Unlike setDpMargin, the value is stored as given, with no density conversion.
     */
    public void setMargin(int margin) {
        this.params.margin = margin;
    }

    public void setType(int type) {
        this.barrierType = type;
    }
}
