/*
 * Orders wrapped accessibility nodes by their bounds on screen. compare fills two reused Rect
 * fields from each node's getBoundsInScreen, then checks top, left, bottom and right in that
 * order, and returns on the first edge that differs. A smaller top or bottom always sorts first,
 * while the two horizontal edges reverse direction when defaultAlignCenter is set. Both arguments
 * must be NodeInfoWrapper instances.
 */
package unnamed;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Comparator;

public final class AccessibilityNodeOrderComparator implements Comparator {
    /**
     * These scratch rects are overwritten by every compare call, so one instance must not compare
     * on two threads at once.
     */
    public final Rect firstBounds;
    public final Rect secondBounds;
    public final boolean defaultAlignCenter;
    public final ModeAdapter adapter;

    public AccessibilityNodeOrderComparator(ModeAdapter adapter, boolean defaultAlignCenter) {
        this.firstBounds = new Rect();
        this.secondBounds = new Rect();
        this.defaultAlignCenter = defaultAlignCenter;
        this.adapter = adapter;
    }

    @Override
    public int compare(Object first, Object second) {
        ModeAdapter adapter = this.adapter;
        // getClass throws NullPointerException when adapter is null, so a null adapter fails here
        // before any bounds are read.
        adapter.getClass();
        AccessibilityNodeInfo firstInfo = ((NodeInfoWrapper) first).info;
        Rect firstRect = this.firstBounds;
        firstInfo.getBoundsInScreen(firstRect);
        AccessibilityNodeInfo secondInfo = ((NodeInfoWrapper) second).info;
        Rect secondRect = this.secondBounds;
        secondInfo.getBoundsInScreen(secondRect);
        int top = firstRect.top;
        int otherTop = secondRect.top;
        if (top < otherTop) {
            return -1;
        }
        if (top > otherTop) {
            return 1;
        }
        int left = firstRect.left;
        int otherLeft = secondRect.left;
        // Example: with equal tops and lefts of 20 and 50, the result is -1 so the left node comes
        // first, but 1 when defaultAlignCenter is set.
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
        int bottom = firstRect.bottom;
        int otherBottom = secondRect.bottom;
        if (bottom < otherBottom) {
            return -1;
        }
        if (bottom > otherBottom) {
            return 1;
        }
        int right = firstRect.right;
        int otherRight = secondRect.right;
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
        return 0;
    }
}
