package unnamed;

/**
 * Colour and number helpers for drawing.
 */
public final class GraphicsMath {
    /** color with its alpha multiplied by alpha/255. */
    public static int scaleAlpha(int color, int alpha) {
        // An unsigned shift keeps the alpha in 0..255. Example: 0x80FF0000 with alpha 128 gives
        // 128*128/255 = 64, so 0x40FF0000.
        int scaled = (color >>> 24) * alpha / 255;
        return (color & 0x00FFFFFF) | (scaled << 24);
    }

    public static float clampFloat(float value, float min, float max) {
        // NaN fails both comparisons and is returned unchanged.
        return value < min ? min : (value > max ? max : value);
    }
}
