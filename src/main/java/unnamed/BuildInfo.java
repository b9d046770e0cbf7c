package unnamed;

import android.os.Build;

/**
 * The running SDK level, read once.
 */
public final class BuildInfo {
    /**
     * Boxed and read once when the class initialises; it never changes afterwards.
     */
    public static final Integer sdkInt = Build.VERSION.SDK_INT;
}
