/*
 * Animatable float property bound to a FocusRingDrawable's k field; the setter invalidates the
 * drawable so the new value shows on its next draw.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class FocusRingProperty extends FloatProperty
{
    @Override
    public final Object get(final Object object) {
        return ((FocusRingDrawable)object).k;
    }

    @Override
    public final void setValue(final Object object, final float value) {
        final FocusRingDrawable focusRingDrawable = (FocusRingDrawable)object;
        focusRingDrawable.k = value;
        focusRingDrawable.invalidateSelf();
    }

    public FocusRingProperty(final String name) {
        super(name);
    }
}
