/*
 * Resolves colors from the current theme: single colors, color state lists, and a disabled color.
 * The disabled color comes either from a stateful list or from scaling the base color's alpha by
 * the theme's disabledAlpha. Lookups reuse a shared one-slot attribute array and a per-thread
 * TypedValue, and each TypedArray is recycled in a finally block. It also logs an error when a
 * view's context lacks the AppCompat theme attribute it requires.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {

    /**
     * One TypedValue per thread, created on first use in getDisabledColor and reused afterwards
     * instead of allocating on each call.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal();
    public static final int[] STATE_DISABLED_SET;
    public static final int[] STATE_FOCUSED_SET;
    public static final int[] STATE_PRESSED_SET;
    public static final int[] STATE_CHECKED_SET;
    public static final int[] EMPTY_STATE_SET;
    /**
     * A shared one-element array; each lookup writes its attribute into slot 0 just before calling
     * obtainStyledAttributes.
     */
    public static final int[] tempAttrs;



    public static void checkAppCompatTheme(View v, Context context) {
        TypedArray a = context.obtainStyledAttributes(ThemeAttrs.APPCOMPAT_ATTRS);

        try {
            // A missing attribute only logs an error and does not throw, so the view still gets
            // created.
            if (!a.hasValue(117)) {
                Log.e("ThemeUtils", "View " + v.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }

    }

    public static int getDisabledColor(Context context, int attr) {
        ColorStateList color = getThemeAttrColorStateList(context, attr);
        if(color != null && color.isStateful()) {
            // A stateful list is asked for its disabled color, falling back to its default color
            // when no state matches.
            return color.getColorForState(STATE_DISABLED_SET, color.getDefaultColor());
        } else {
            ThreadLocal<TypedValue> cache = typedValueCache;
            TypedValue tv = cache.get();
            if(tv == null) {
                tv = new TypedValue();
                cache.set(tv);
            }

            Theme theme = context.getTheme();
            theme.resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            int baseColor = getThemeAttrColor(context, attr);
            // Otherwise the base alpha is scaled: alpha 255 with disabledAlpha 0.5 gives
            // round(127.5) = 128.
            return ColorMath.withAlpha(baseColor, Math.round((float)Color.alpha(baseColor) * disabledAlpha));
        }
    }

    public static int getThemeAttrColor(Context context, int attr) {
        int[] attrs = tempAttrs;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes((AttributeSet)null, attrs);

        int color;
        try {
            // Yields 0 when the attribute is unset or cannot be read as a color.
            color = a.getColor(0, 0);
        } finally {
            a.recycle();
        }

        return color;
    }

    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        int[] attrs = tempAttrs;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes((AttributeSet)null, attrs);

        try {
            // A resource reference is loaded through ViewFactory first. If that gives null, or the
            // value is a plain color or absent, getColorStateList decides, and it may return null.
            if(a.hasValue(0)) {
                int resId = a.getResourceId(0, 0);
                if(resId != 0) {
                    ColorStateList loaded = ViewFactory.loadColorStateList(context, resId);
                    if(loaded != null) {
                        return loaded;
                    }
                }
            }

            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
    static {
        // The negated state_enabled entry matches views that are not enabled.
        STATE_DISABLED_SET = new int[]{-android.R.attr.state_enabled};
        STATE_FOCUSED_SET = new int[]{android.R.attr.state_focused};
        STATE_PRESSED_SET = new int[]{android.R.attr.state_pressed};
        STATE_CHECKED_SET = new int[]{android.R.attr.state_checked};
        EMPTY_STATE_SET = new int[0];
        tempAttrs = new int[1];
    }
}
