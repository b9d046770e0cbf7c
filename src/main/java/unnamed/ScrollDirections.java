package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** The API 34 scroll-in-direction action (callers check SDK_INT >= 34 first). */
public final class ScrollDirections {
    /**
     * This field exists only from API 34, so earlier calls fail at runtime.
     */
    public static AccessibilityNodeInfo.AccessibilityAction scrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
