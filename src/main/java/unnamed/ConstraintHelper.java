package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that helps lay out other views of a constraint layout (e.g. a barrier); it draws
 * nothing and owns a widget of the solver.
 */
public abstract class ConstraintHelper extends View {
    /**
     * The solver widget this helper owns; validateParams does nothing while it is null.
     */
    public SolverWidget helperWidget;

    public ConstraintHelper(Context context) {
        super(context);
        init(null);
    }

    public void init(AttributeSet attrs) {
    }

    /** Adapts the helper to right-to-left layout. */
    public void resolveRtl(SolverWidget widget, boolean isRtl) {
    }

    /** Re-applies the parameters to the solver widget, if there is one. */
    public void validateParams() {
        // Only a View parent is asked to lay out again; with no parent, or a parent that is not a
        // View, nothing happens.
        if (helperWidget != null && getParent() instanceof View) {
            ((View) getParent()).requestLayout();
        }
    }
}
