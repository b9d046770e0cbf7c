package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * An arc inside the oval (left, top, right, bottom) from startAngle over sweepAngle degrees.
 */
public class ArcShape extends PathOperation {
    public final RectF bounds;
    public float startAngle;
    public float sweepAngle;

    public ArcShape(float left, float top, float right, float bottom) {
        bounds = new RectF(left, top, right, bottom);
    }

    @Override
    public void applyTo(Matrix matrix, Path path) {
        // bounds are in the shape's own space. The path is taken back into that space, the arc is
        // added, and then the path is returned through matrix.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        path.transform(inverse);
        // With forceMoveTo false, a line joins the current point to the arc's start.
        path.arcTo(bounds, startAngle, sweepAngle, false);
        path.transform(matrix);
    }
}
