package unnamed;

import com.elrerel.tik.R;

/**
 * Attribute sets checked against a theme.
 */
public final class ThemeAttrs {
    public static final int[] APPCOMPAT_ATTRS = R.styleable.AppCompatTheme;
}
