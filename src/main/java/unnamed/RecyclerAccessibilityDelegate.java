/*
 * Accessibility delegate for the item views of the host's RecyclerView. Each callback looks up a
 * per-view delegate in a weak map keyed by the view and forwards to it if one is found; otherwise
 * it falls back to the superclass or to mOriginalDelegate. Node info and actions first check the
 * list through the host. If adapter updates are pending or no layout manager is set, only the
 * default handling runs. Otherwise the layout manager adds item info before the per-view delegate
 * runs. It gets an action only when neither the per-view delegate nor the default handled it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;


import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Per-view delegates keyed by item view. WeakHashMap holds its keys weakly, so an entry alone
     * does not keep a discarded view alive.
     */
    public final WeakHashMap delegates = new WeakHashMap<>();
    /**
     * Supplies the RecyclerView whose pending-update state and layout manager decide how node info
     * and actions are handled.
     */
    public final RecyclerHost host;

    public RecyclerAccessibilityDelegate(RecyclerHost recyclerHost) {
        host = recyclerHost;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // When no per-view delegate is mapped, the result comes from mOriginalDelegate directly
        // rather than from the superclass.
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            return delegate.dispatchPopulateAccessibilityEvent(host, event);
        } else {
            return mOriginalDelegate.dispatchPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final AccessibilityHost getAccessibilityNodeProvider(View host) {
        // Returns the mapped delegate's node provider, or the superclass's provider when none is
        // mapped.
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            return delegate.getAccessibilityNodeProvider(host);
        } else {
            return super.getAccessibilityNodeProvider(host);
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The platform delegate works on the raw AccessibilityNodeInfo, so it is taken out of the
        // wrapper here.
        AccessibilityNodeInfo nodeInfo = info.mInfo;
        final RecyclerView rv = this.host.mRecyclerView;
        View.AccessibilityDelegate originalDelegate = mOriginalDelegate;
        // While adapter updates are pending or no layout manager is attached, the layout manager
        // is not asked for item info and only the default node info is filled.
        if (rv.hasPendingAdapterUpdates() || rv.getLayoutManager() == null) {
            originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
            return;
        }
        // The layout manager fills item info first, so the per-view delegate or default that runs
        // next can add to it or overwrite it.
        rv.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            delegate.onInitializeAccessibilityNodeInfo(host, info);
        } else {
            originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            delegate.onPopulateAccessibilityEvent(host, event);
        } else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // The lookup uses the ViewGroup host, so only a delegate mapped to the parent applies,
        // never one mapped to the child.
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            return delegate.onRequestSendAccessibilityEvent(host, child, event);
        } else {
            return mOriginalDelegate.onRequestSendAccessibilityEvent(host, child, event);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        final RecyclerView rv = this.host.mRecyclerView;
        // This is the same guard as for node info: with pending updates or no layout manager, the
        // default handling decides alone and the layout manager never sees the action.
        if (rv.hasPendingAdapterUpdates() || rv.getLayoutManager() == null) {
            return super.performAccessibilityAction(host, action,
                    args);
        }

        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        // A true result from the per-view delegate, or from the default, ends the dispatch here.
        if (delegate != null) {
            if (delegate.performAccessibilityAction(host, action, args)) {
                return true;
            }
        } else {
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
        }

        // Last, the layout manager's item action handler gets the action.
        ViewRecycler viewRecycler = rv.getLayoutManager().mRecyclerView.mRecycler;
        // The item handler's result becomes this method's result, so false means no handler took
        // the action.
        return rv.getLayoutManager().performAccessibilityActionForItem(null, null, host, action, args);
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            // Only one side runs: the mapped delegate replaces the default send rather than adding
            // to it.
            delegate.sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        final AccessibilityDelegateCompat delegate = (AccessibilityDelegateCompat) delegates
                .get(host);
        if (delegate != null) {
            delegate.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
