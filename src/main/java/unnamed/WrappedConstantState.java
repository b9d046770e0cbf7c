/*
 * Supplies drawable constant state in one of two modes, chosen by the constructor. In mode 0 it
 * wraps another ConstantState: each newDrawable variant makes a fresh drawable from it, puts that
 * drawable inside a new DrawableWrapper and points its callback at the wrapper's callback. Theme
 * and configuration queries go straight through to the wrapped state. In mode 1 it holds a
 * SharedStateDrawable, and newDrawable returns that same instance. The resource and theme variants
 * fall back to the platform defaults, which call through to it. This mode reports no changing
 * configurations.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final byte mode;
    public final Object delegate;

    public WrappedConstantState(SharedStateDrawable wrapped) {
        super();
        mode = 1;
        delegate = wrapped;
    }

    @Override
    public boolean canApplyTheme() {
        switch (mode) {
            case 0:
                return ((Drawable.ConstantState) delegate).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (mode) {
            case 0:
                return ((Drawable.ConstantState) delegate).getChangingConfigurations();
            default:
                // Zero means no configuration change marks this state as changed.
                return 0;
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (mode) {
            case 0:
                DrawableWrapper wrappedDrawable = new DrawableWrapper(null);
                // The inner drawable's callback is set only after it exists, so it reports to the
                // wrapper's callback and not to its own.
                wrappedDrawable.wrapped = ((Drawable.ConstantState) delegate).newDrawable(resources);
                ((Drawable)wrappedDrawable.wrapped).setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return super.newDrawable(resources);
        }
    }

    public WrappedConstantState(Drawable.ConstantState state) {
        super();
        mode = 0;
        this.delegate = state;
    }

    @Override
    public final Drawable newDrawable() {
        byte currentMode = mode;
        Object held = delegate;
        switch (currentMode) {
            default: {
                // Each call returns the same object, so every user shares its state.
                return (SharedStateDrawable) held;
            }
            case 0: {
                DrawableWrapper wrappedDrawable = new DrawableWrapper(null);
                wrappedDrawable.wrapped = ((Drawable.ConstantState)held).newDrawable();
                ((Drawable)wrappedDrawable.wrapped).setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            }
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (mode) {
            case 0:
                DrawableWrapper wrappedDrawable = new DrawableWrapper(null);
                wrappedDrawable.wrapped = ((Drawable.ConstantState) delegate).newDrawable(resources, theme);
                ((Drawable)wrappedDrawable.wrapped).setCallback(wrappedDrawable.callback);
                return wrappedDrawable;
            default:
                return super.newDrawable(resources, theme);
        }
    }
}
