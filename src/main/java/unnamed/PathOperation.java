package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape path, applied to a Path through a transform.
 */
public abstract class PathOperation {
    /**
     * Implementations add their step to path, placed through matrix.
     */
    public abstract void applyTo(Matrix matrix, Path path);
}
