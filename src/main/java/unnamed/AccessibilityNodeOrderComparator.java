package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Comparator;

/**
 * Orders node wrappers by screen bounds: top, then left, then bottom, then right. With
 * defaultAlignCenter set, the left and right tests are reversed, so the node further right comes
 * first.
 */
public final class AccessibilityNodeOrderComparator implements Comparator {
    public final Rect firstBounds;
    public final Rect secondBounds;
    public final boolean defaultAlignCenter;
    public final ModeAdapter adapter;

    public AccessibilityNodeOrderComparator(ModeAdapter adapter, boolean defaultAlignCenter) {
        // These two Rects are reused on every call, so one instance must not compare on several
        // threads at once.
        this.firstBounds = new Rect();
        this.secondBounds = new Rect();
        this.defaultAlignCenter = defaultAlignCenter;
        this.adapter = adapter;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        ModeAdapter adapter = this.adapter;
        // Throws NullPointerException when the adapter is null, before any bounds are read.
        adapter.getClass();
        AccessibilityNodeInfo accessibilityNodeInfo = ((NodeInfoWrapper) obj).info;
        Rect rect = this.firstBounds;
        accessibilityNodeInfo.getBoundsInScreen(rect);
        AccessibilityNodeInfo accessibilityNodeInfo2 = ((NodeInfoWrapper) obj2).info;
        Rect rect2 = this.secondBounds;
        accessibilityNodeInfo2.getBoundsInScreen(rect2);
        int top = rect.top;
        int otherTop = rect2.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = rect.left;
        int otherLeft = rect2.left;
        if (left < otherLeft) {
            if (this.defaultAlignCenter) {
                return 1;
            }
            return -1;
        }
        if (left > otherLeft) {
            if (this.defaultAlignCenter) {
                return -1;
            }
            return 1;
        }
        int bottom = rect.bottom;
        int otherBottom = rect2.bottom;
        if (bottom < otherBottom) {
            return -1;
        }
        if (bottom > otherBottom) {
            return 1;
        }
        int right = rect.right;
        int otherRight = rect2.right;
        if (right < otherRight) {
            if (this.defaultAlignCenter) {
                return 1;
            }
            return -1;
        }
        if (right > otherRight) {
            if (this.defaultAlignCenter) {
                return -1;
            }
            return 1;
        }
        // Identical bounds compare as equal.
        return 0;
    }
}
