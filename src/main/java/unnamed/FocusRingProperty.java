package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * Animatable float over the drawable's k. Each set invalidates the drawable, so every animation
 * frame redraws.
 */
public final class FocusRingProperty extends FloatProperty
{
    @Override
    public final Object get(final Object o) {
        return ((FocusRingDrawable)o).k;
    }

    @Override
    public final void setValue(final Object o, final float k) {
        final FocusRingDrawable focusRingDrawable = (FocusRingDrawable)o;
        focusRingDrawable.k = k;
        focusRingDrawable.invalidateSelf();
    }

    public FocusRingProperty(final String name) {
        super(name);
    }
}
