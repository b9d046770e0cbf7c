package unnamed;

import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Mode 0 reports the collapsed size and padding. Any other mode reports the measured, extended
 * geometry.
 */
public final class ExtendedFabSizeHelper implements FabSizeProvider {
    public final ExtendedFloatingActionButton fab;
    public final byte mode;

    public ExtendedFabSizeHelper(ExtendedFloatingActionButton fab, byte mode) {
        this.mode = mode;
        this.fab = fab;
    }

    @Override
    public int getSize() {
        byte mode = this.mode;
        ExtendedFloatingActionButton fab = this.fab;
        switch (mode) {
            case 0:
                return fab.getCollapsedSize();
            default:
                return fab.getMeasuredHeight();
        }
    }

    @Override
    public int getStartPadding() {
        byte mode = this.mode;
        ExtendedFloatingActionButton fab = this.fab;
        switch (mode) {
            case 0:
                return fab.getCollapsedPadding();
            default:
                return fab.c0;
        }
    }

    @Override
    public int getEndPadding() {
        byte mode = this.mode;
        ExtendedFloatingActionButton fab = this.fab;
        switch (mode) {
            case 0:
                return fab.getCollapsedPadding();
            default:
                return fab.b0;
        }
    }

    @Override
    public int getWidth() {
        byte mode = this.mode;
        ExtendedFloatingActionButton fab = this.fab;
        switch (mode) {
            case 0:
                return fab.getCollapsedSize();
            default:
                // Content width plus b0 and c0. For example, measured 200, start and end padding
                // 16 each, b0 20 and c0 20 gives 200 - 16 - 16 + 20 + 20 = 208.
                return fab.getMeasuredWidth() - fab.getPaddingStart() - fab.getPaddingEnd() + fab.b0 + fab.c0;
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        switch (this.mode) {
            case 0: {
                ExtendedFloatingActionButton fab = this.fab;
                // The collapsed form is square, so both sides use the collapsed size.
                return new ViewGroup.LayoutParams(fab.getCollapsedSize(), fab.getCollapsedSize());
            }
            default:
                // -2 is WRAP_CONTENT for both width and height.
                return new ViewGroup.LayoutParams(-2, -2);
        }
    }
}
