package unnamed;

import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;

public abstract class OutlineCompat {
    /**
     * Pre-Android 10 platforms reject a non-convex path with an exception, so there such a path
     * leaves the outline unchanged.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || path.isConvex()) {
            outline.setConvexPath(path);
        }
    }
}
