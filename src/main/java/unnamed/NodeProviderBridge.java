/*
 * Exposes virtual accessibility nodes to the platform by forwarding the provider callbacks to a
 * Dispatcher. Node lookups return the info held by the NodeInfoWrapper that the dispatcher
 * produces, or null when it produces none. Actions go straight to the dispatcher. Extra data and
 * text search are not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class NodeProviderBridge extends AccessibilityNodeProvider {
    public final Dispatcher dispatcher;

    public NodeProviderBridge(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null wrapper means there is no node for this id, and the platform is told so with
        // null.
        NodeInfoWrapper node = this.dispatcher.createViewHolder(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int focus) {
        // The focus type, input or accessibility, is passed to the dispatcher unchanged.
        NodeInfoWrapper node = this.dispatcher.createChildViewHolder(focus);
        return node == null ? null : node.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The dispatcher's boolean is returned unchanged and tells the platform whether the action
        // was handled.
        return this.dispatcher.changePayload(virtualViewId, action, arguments);
    }
}
