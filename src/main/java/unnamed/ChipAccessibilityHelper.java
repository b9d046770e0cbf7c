package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Routes accessibility actions to virtual views. Id -1 is the host view itself, and only ids 0 and
 * 1 respond to clicks.
 */
public final class ChipAccessibilityHelper extends Dispatcher
{
    public final VirtualViewHelper host;

    public ChipAccessibilityHelper(final VirtualViewHelper host) {
        super((byte)0);
        this.host = host;
    }

    @Override
    public final NodeInfoWrapper createViewHolder(final int virtualViewId) {
        // Each call wraps a fresh copy from obtain, so callers can change or recycle it without
        // touching the host's node.
        return new NodeInfoWrapper(AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(virtualViewId).info));
    }

    @Override
    public final NodeInfoWrapper createChildViewHolder(final int focusType) {
        final VirtualViewHelper host = this.host;
        int focusedId;
        // focusType 2 is accessibility focus. Any other value reads keyboard focus.
        if (focusType == 2) {
            focusedId = host.accessibilityFocusedId;
        }
        else {
            focusedId = host.keyboardFocusedId;
        }
        // Integer.MIN_VALUE means no virtual view holds that focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return this.createViewHolder(focusedId);
    }

    @Override
    public final boolean changePayload(final int virtualViewId, final int action, final Bundle arguments) {
        final VirtualViewHelper host = this.host;
        final View hostView = host.hostView;
        // Action codes are the AccessibilityNodeInfo constants: 1 focus, 2 clear focus, 64
        // accessibility focus, 128 clear it, and 16 click. Id -1 sends the action to the real host
        // view.
        if (virtualViewId != -1) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 64) {
                        if (action != 128) {
                            final Chip chip = host.chip;
                            // Id 0 clicks the chip normally. Id 1 plays the click sound and calls
                            // listener h directly, and returns false when there is no listener.
                            // Any action other than the five codes returns false.
                            if (action == 16) {
                                if (virtualViewId == 0) {
                                    return chip.performClick();
                                }
                                if (virtualViewId != 1) {
                                    return false;
                                }
                                chip.playSoundEffect(0);
                                final View.OnClickListener listener = chip.h;
                                boolean clicked;
                                if (listener != null) {
                                    listener.onClick(chip);
                                    clicked = true;
                                }
                                else {
                                    clicked = false;
                                }
                                // Event type 1 is TYPE_VIEW_CLICKED. It is sent for virtual view 1
                                // only when t is set.
                                if (chip.t) {
                                    chip.s.sendEventForVirtualView(1, 1);
                                }
                                return clicked;
                            }
                            return false;
                        }
                        else {
                            // Only the view that currently holds focus can clear it. 65536 is
                            // TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED.
                            if (host.accessibilityFocusedId != virtualViewId) {
                                return false;
                            }
                            host.accessibilityFocusedId = Integer.MIN_VALUE;
                            hostView.invalidate();
                            host.sendEventForVirtualView(virtualViewId, 65536);
                            return true;
                        }
                    }
                    else {
                        final AccessibilityManager manager = host.accessibilityManager;
                        // Focus is granted only while touch exploration is on, and returns false
                        // if the view is already focused. The old view is cleared first, so at
                        // most one id holds focus. 32768 is TYPE_VIEW_ACCESSIBILITY_FOCUSED.
                        if (manager.isEnabled() && manager.isTouchExplorationEnabled()) {
                            if (host.accessibilityFocusedId != virtualViewId) {
                                final int previousId = host.accessibilityFocusedId;
                                if (previousId != Integer.MIN_VALUE) {
                                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                                    hostView.invalidate();
                                    host.sendEventForVirtualView(previousId, 65536);
                                }
                                host.accessibilityFocusedId = virtualViewId;
                                hostView.invalidate();
                                host.sendEventForVirtualView(virtualViewId, 32768);
                                return true;
                            }
                        }
                        return false;
                    }
                }
                else {
                    return host.clearKeyboardFocus(virtualViewId);
                }
            }
            else {
                return host.requestKeyboardFocus(virtualViewId);
            }
        }
        else {
            return hostView.performAccessibilityAction(action, arguments);
        }
    }
}
