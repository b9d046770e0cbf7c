package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The accessibility node Dispatcher's node-provider role hands out (its dead recycler-view roles
 * return null); the same thing as NodeInfoWrapper under the name Dispatcher uses.
 */
public class NodeInfo extends NodeInfoWrapper {
    public NodeInfo(AccessibilityNodeInfo info) {
        // The same node is exposed as both info and mInfo.
        super(info);
    }
}
