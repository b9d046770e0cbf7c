/*
 * Measures child view edges and the usable span of a LayoutHost along one axis. The edge value
 * picks the axis: 0 works horizontally and any other value vertically. Child edges include the
 * inset rectangle stored in ChildParams as well as the ordinary margins, so they cover the full
 * space a child takes. The padding methods give the start and end limits inside the host.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class EdgeBoundsHelper {
    public final LayoutHost layout;
    public final byte edge;
    /** The container whose children are measured (the same as layout). */
    public final LayoutHost containerHelper;

    public EdgeBoundsHelper(LayoutHost layout, byte edge) {
        this.containerHelper = layout;
        this.edge = edge;
        this.layout = layout;
    }

    /**
     * Pushes the right or bottom edge outward by inset and margin; right 100, inset 4 and margin 8
     * give 112. The layout params must be ChildParams, or the cast throws.
     */
    public final int getEndWithMargin(View v) {
        switch (edge) {
            case 0:
                ViewGroup.MarginLayoutParams horizontal = (ChildParams)v.getLayoutParams();
                return v.getRight() + ((ChildParams)v.getLayoutParams()).insetRect.right + horizontal.rightMargin;
            default:
                ViewGroup.MarginLayoutParams vertical = (ChildParams)v.getLayoutParams();
                return v.getBottom() + ((ChildParams)v.getLayoutParams()).insetRect.bottom + vertical.bottomMargin;
        }
    }

    /**
     * Pulls the left or top edge back by inset and margin; left 20, inset 4 and margin 8 give 8.
     */
    public final int getStartWithMargin(View v) {
        switch (edge) {
            case 0:
                ViewGroup.MarginLayoutParams horizontal = (ChildParams)v.getLayoutParams();
                return v.getLeft() - ((ChildParams)v.getLayoutParams()).insetRect.left - horizontal.leftMargin;
            default:
                ViewGroup.MarginLayoutParams vertical = (ChildParams)v.getLayoutParams();
                return v.getTop() - ((ChildParams)v.getLayoutParams()).insetRect.top - vertical.topMargin;
        }
    }

    /**
     * Returns the start-side padding (left for edge 0, top otherwise), which is the first usable
     * coordinate.
     */
    public final int getEndAfterPadding() {
        byte edge = this.edge;
        LayoutHost layout = this.layout;
        switch (edge) {
            case 0: return layout.getLeftPadding();
            default: return layout.getTopPadding();
        }
    }

    /** The first position inside the padding (getEndAfterPadding measures that start side). */
    public final int getParentStart() {
        return getEndAfterPadding();
    }

    /**
     * Returns an end coordinate, not a length: width 300 with right padding 16 gives 284.
     */
    public final int getTotalSpace() {
        byte edge = this.edge;
        LayoutHost layout = this.layout;
        switch (edge) {
            case 0: return layout.width - layout.getRightPadding();
            default: return layout.height - layout.getBottomPadding();
        }
    }
}
