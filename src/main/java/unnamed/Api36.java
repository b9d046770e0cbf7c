package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * API 36 members the SDK 35 jar lacks: Build.VERSION.SDK_INT_FULL and
 * AccessibilityAction.ACTION_SET_EXTENDED_SELECTION, read from the running platform
 * (0 and null where it has none).
 */
public final class Api36 {
    /**
     * Read once when the class loads; 0 on a platform without the field.
     */
    public static final int SDK_INT_FULL = intField(Build.VERSION.class, "SDK_INT_FULL");

    public static Object actionSetExtendedSelection() {
        try {
            // The field is static, hence get(null); callers get null on a platform without the
            // action.
            return AccessibilityNodeInfo.AccessibilityAction.class.getField("ACTION_SET_EXTENDED_SELECTION").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * A missing or inaccessible field gives 0 instead of an exception.
     */
    private static int intField(Class<?> owner, String name) {
        try {
            return owner.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
