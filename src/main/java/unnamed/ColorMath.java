package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers.
 */
public final class ColorMath {
    /** The colour with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        // Only the alpha changes. For example, 0xFF112233 with 128 gives 0x80112233.
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
