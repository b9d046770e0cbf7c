/*
 * Appends a straight segment to a path whose points are kept in transformed coordinates.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A straight line to (x, y).
 */
public class LineOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    public void applyTo(Matrix matrix, Path path) {
        // The path is first mapped back through the inverse matrix, so (x, y) is taken in
        // untransformed space, and is then mapped forward again.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(matrix);
    }
}
