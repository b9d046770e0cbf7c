/*
 * Splits the platform accessibility delegate into two halves. bridge is the object the view holds:
 * each platform callback on it calls the matching overridable method of this class. Each of those
 * methods by default hands the call to mOriginalDelegate, a plain platform delegate that gives the
 * view its default handling. A subclass overrides only the calls it wants to change, and it can
 * call super to keep the default as well. Node info is wrapped in a NodeInfoWrapper on the way in
 * and unwrapped through mInfo on the way back to the platform.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility delegate for a view: by default every call goes to the platform's default
 * handling (mOriginalDelegate). Install it with {@code view.setAccessibilityDelegate(delegate.bridge)}.
 */
public class AccessibilityDelegateCompat {
    /**
     * This is a separate plain delegate rather than bridge. If bridge were used, each default
     * method would call back into this class and loop without end.
     */
    public final View.AccessibilityDelegate mOriginalDelegate = new View.AccessibilityDelegate();

    /** Hands the platform's calls to this delegate. */
    public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // The boolean goes back to the platform unchanged, so an override decides the dispatch
            // result.
            return AccessibilityDelegateCompat.this.dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            AccessibilityDelegateCompat.this.onInitializeAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            // A fresh wrapper is made on each call, so overrides see the wrapper type and never
            // the raw platform node.
            AccessibilityDelegateCompat.this.onInitializeAccessibilityNodeInfo(host, new NodeInfoWrapper(info));
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            AccessibilityDelegateCompat.this.onPopulateAccessibilityEvent(host, event);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            // Under the platform's contract, true lets the child's event continue upward and false
            // drops it.
            return AccessibilityDelegateCompat.this.onRequestSendAccessibilityEvent(host, child, event);
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            // Returns whether the action was handled, as the platform expects.
            return AccessibilityDelegateCompat.this.performAccessibilityAction(host, action, args);
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            AccessibilityDelegateCompat.this.sendAccessibilityEvent(host, eventType);
        }

        @Override
        public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            AccessibilityDelegateCompat.this.sendAccessibilityEventUnchecked(host, event);
        }
    };

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return mOriginalDelegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    /** No node provider of its own: the view's nodes are its default ones. */
    public AccessibilityHost getAccessibilityNodeProvider(View host) {
        return null;
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The default delegate needs the underlying platform node, not the wrapper.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        mOriginalDelegate.onPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return mOriginalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return mOriginalDelegate.performAccessibilityAction(host, action, args);
    }

    public void sendAccessibilityEvent(View host, int eventType) {
        mOriginalDelegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        mOriginalDelegate.sendAccessibilityEventUnchecked(host, event);
    }
}
