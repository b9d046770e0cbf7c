/*
 * Holds the paints, path and gradient tables used to draw a shadow. The constructor builds the
 * paints and derives three colors from one base color through setShadowColor. The static color and
 * position arrays are shared by every instance.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter
{
    public int endColor;
    public final Paint fillPaint;
    public int midColor;
    public int startColor;
    public static final int[] threeColors = new int[3];
    public static final float[] threePositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] fourColors = new int[4];
    /**
     * The first two of the four stops both sit at 0.0.
     */
    public static final float[] fourPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    public final Path path;
    public final Paint clearPaint;
    public final Paint blurPaint;
    public final Paint outlinePaint;

    public ShadowPainter()
    {
        this.path = new Path();
        this.clearPaint = new Paint();
        this.fillPaint = new Paint();
        // This runs before blurPaint is created, so setShadowColor may only touch fillPaint and
        // the color fields.
        this.setShadowColor(Color.BLACK);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.blurPaint = new Paint(Paint.DITHER_FLAG);
        this.blurPaint.setStyle(Paint.Style.FILL);
        // The copy takes blurPaint's dither flag and fill style, so both must be set before this
        // line.
        this.outlinePaint = new Paint(this.blurPaint);
    }

    public final void setShadowColor(final int color)
    {
        // The three colors are derived with alpha arguments 68, 20 and 0, and only the strongest
        // one fills.
        this.startColor = ColorMath.withAlpha(color, 68);
        this.midColor = ColorMath.withAlpha(color, 20);
        this.endColor = ColorMath.withAlpha(color, 0);
        this.fillPaint.setColor(this.startColor);
    }
}
