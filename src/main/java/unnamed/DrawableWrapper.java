/*
 * Drawable that hands drawing, alpha, colour filter and opacity to the wrapped drawable. While
 * wrapped is null it draws nothing and reports TRANSPARENT. wrapped is typed Object and cast to
 * Drawable on each use, so a non-Drawable value fails with ClassCastException.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws the drawable it wraps; callback passes the inner drawable's
 * invalidations on to this wrapper's own callback.
 */
public class DrawableWrapper extends Drawable {
    public Object wrapped;
    /**
     * This class never attaches the callback to wrapped. Whoever installs it on the inner drawable
     * gets that drawable's redraw and animation requests forwarded to this wrapper's own callback.
     */
    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public DrawableWrapper(Drawable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void draw(Canvas canvas) {
        if (wrapped != null) {
            ((Drawable) wrapped).setBounds(getBounds());
            ((Drawable) wrapped).draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            ((Drawable) wrapped).setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (wrapped != null) {
            ((Drawable) wrapped).setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? ((Drawable) wrapped).getOpacity() : PixelFormat.TRANSPARENT;
    }
}
