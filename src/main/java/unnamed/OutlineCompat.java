package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
    /**
     * Pre-Android 10 platforms reject a non-convex path with an exception.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
