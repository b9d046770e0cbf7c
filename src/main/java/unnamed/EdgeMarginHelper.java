/*
 * Supplies per-edge values for a ViewHideDelegate: an orientation code, the size a view plus its
 * margin on that edge takes, and a translation animation along that edge.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

// edge 0: bottom, 1: left, otherwise right
public final class EdgeMarginHelper extends ViewHideDelegate {
    public final byte edge;

    public EdgeMarginHelper(byte edge) {
        super(0);
        this.edge = edge;
    }

    @Override
    public final int getOrientation() {
        switch (edge) {
            case 0: return 1;
            case 1: return 2;
            default: return 0;
        }
    }

    @Override
    public final int getDecoratedEnd(View v, ViewGroup.MarginLayoutParams lp) {
        switch (edge) {
            case 0: return v.getMeasuredHeight() + lp.bottomMargin;
            case 1: return v.getMeasuredWidth() + lp.leftMargin;
            default: return v.getMeasuredWidth() + lp.rightMargin;
        }
    }

    /**
     * Left uses a negative X so that a positive offset always moves toward the chosen edge; offset
     * 40 on edge 1 gives translationX -40.
     */
    @Override
    public final ViewPropertyAnimator animateOffset(View v, int offset) {
        switch (edge) {
            case 0: return v.animate().translationY(offset);
            case 1: return v.animate().translationX(-offset);
            default: return v.animate().translationX(offset);
        }
    }
}
