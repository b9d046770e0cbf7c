/*
 * Base for objects that transform a Path by a given Matrix; each instance also creates its own
 * Matrix field.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix matrix = new Matrix();

    public abstract void transformPath(Matrix transform, Path path);
}
