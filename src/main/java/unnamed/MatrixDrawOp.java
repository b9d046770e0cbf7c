/*
 * Base for drawing steps that each own a Matrix and draw with a given transform, shadow painter,
 * elevation and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawOp {
    public static final Matrix IDENTITY = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix transform,
                ShadowPainter shadowRenderer,
                int shadowElevation,
                Canvas canvas);
}
