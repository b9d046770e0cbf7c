/*
 * Holds a platform accessibility node under two field names and maps standard action ids to their
 * constant names for debug text.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform accessibility node.
 */
public class NodeInfoWrapper {
    public final AccessibilityNodeInfo info;
    /** The same node, under the name the accessibility delegates read. */
    public final AccessibilityNodeInfo mInfo;

    /**
     * Both fields get the same reference, so a change made through either one is seen through the
     * other.
     */
    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        this.info = info;
        this.mInfo = info;
    }

    /** The symbolic name of a standard accessibility action id, for debug output. */
    public static String getActionName(int actionId) {
        // Each case matches one single-bit action constant of AccessibilityNodeInfo. A combined
        // mask or any other id, including a custom action id, falls through to ACTION_UNKNOWN. For
        // example, ACTION_CLICK returns "ACTION_CLICK", while ACTION_CLICK | ACTION_FOCUS matches
        // no case.
        switch (actionId) {
            case AccessibilityNodeInfo.ACTION_FOCUS: return "ACTION_FOCUS";
            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS: return "ACTION_CLEAR_FOCUS";
            case AccessibilityNodeInfo.ACTION_SELECT: return "ACTION_SELECT";
            case AccessibilityNodeInfo.ACTION_CLEAR_SELECTION: return "ACTION_CLEAR_SELECTION";
            case AccessibilityNodeInfo.ACTION_CLICK: return "ACTION_CLICK";
            case AccessibilityNodeInfo.ACTION_LONG_CLICK: return "ACTION_LONG_CLICK";
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: return "ACTION_ACCESSIBILITY_FOCUS";
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: return "ACTION_CLEAR_ACCESSIBILITY_FOCUS";
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: return "ACTION_SCROLL_FORWARD";
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: return "ACTION_SCROLL_BACKWARD";
            case AccessibilityNodeInfo.ACTION_COPY: return "ACTION_COPY";
            case AccessibilityNodeInfo.ACTION_PASTE: return "ACTION_PASTE";
            case AccessibilityNodeInfo.ACTION_CUT: return "ACTION_CUT";
            case AccessibilityNodeInfo.ACTION_SET_SELECTION: return "ACTION_SET_SELECTION";
            case AccessibilityNodeInfo.ACTION_EXPAND: return "ACTION_EXPAND";
            case AccessibilityNodeInfo.ACTION_COLLAPSE: return "ACTION_COLLAPSE";
            case AccessibilityNodeInfo.ACTION_DISMISS: return "ACTION_DISMISS";
            case AccessibilityNodeInfo.ACTION_SET_TEXT: return "ACTION_SET_TEXT";
            default: return "ACTION_UNKNOWN";
        }
    }
}
