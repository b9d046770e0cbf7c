package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Hands accessibility node queries and actions to the dispatcher and unwraps the node info that
 * comes back.
 */
public final class NodeProviderBridge extends AccessibilityNodeProvider {
    public final Dispatcher dispatcher;

    public NodeProviderBridge(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String str, Bundle bundle) {
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int i) {
        NodeInfoWrapper createViewHolder = this.dispatcher.createViewHolder(i);
        if (createViewHolder == null) {
            return null;
        }
        return createViewHolder.info;
    }

    /**
     * Search by text is not supported; null means no results.
     */
    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final List findAccessibilityNodeInfosByText(String str, int i) {
        return null;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final AccessibilityNodeInfo findFocus(int i) {
        // Focus lookups are answered through createChildViewHolder, not through createViewHolder.
        NodeInfoWrapper createChildViewHolder = this.dispatcher.createChildViewHolder(i);
        return createChildViewHolder == null ? null : createChildViewHolder.info;
    }

    @Override // android.view.accessibility.AccessibilityNodeProvider
    public final boolean performAction(int i, int i2, Bundle bundle) {
        return this.dispatcher.changePayload(i, i2, bundle);
    }
}
