package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;
import com.elrerel.tik.R;

/**
 * type selects both the class target is cast to and the branch taken, so the two must match or the
 * casts fail.
 */
public final class MultiAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final Object target;
    public final byte type;

    public MultiAccessibilityDelegate(Object target, byte type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (this.type) {
            case 1:
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) this.target).d);
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        byte b = this.type;
        Object owner = this.target;
        View.AccessibilityDelegate accessibilityDelegate = this.originalDelegate;
        int i = 0;
        switch (b) {
            case 0: {
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                // The original delegate fills the node first, and each branch then adjusts it.
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // The dismiss action is offered only while the dialog is cancelable.
                if (((SheetDialog) owner).cancelable) {
                    info.addAction(1048576);
                    nodeInfo.setDismissable(true);
                    return;
                }
                nodeInfo.setDismissable(false);
                return;
            }
            case 1: {
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                CheckableImageButton checkableImageButton = (CheckableImageButton) owner;
                nodeInfo.setCheckable(checkableImageButton.e);
                nodeInfo.setChecked(checkableImageButton.d);
                return;
            }
            case 2: {
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                info.setText(((EditText) host).getText());
                nodeInfo.setHintText(((ChipTextInputComboView) owner).f.getText());
                // The field accepts at most two characters.
                nodeInfo.setMaxTextLength(2);
                return;
            }
            case 3: {
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // host must carry an Integer tag under material_value_index or this line throws.
                // Index 0 has no predecessor, so its traversal order is left unchanged.
                int intValue = ((Integer) host.getTag(R.id.material_value_index)).intValue();
                if (intValue > 0) {
                    nodeInfo.setTraversalAfter((View) ((ClockFaceView) owner).x.get(intValue - 1));
                }
                // Places the item at row 0 and column intValue, each with a span of 1.
                nodeInfo.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, intValue, 1, false, host.isSelected()));
                nodeInfo.setClickable(true);
                info.addAccessibilityAction(AccessibilityAction2.CLICK);
                return;
            }
            case 4: {
                AccessibilityNodeInfo nodeInfo = info.nodeInfo;
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) owner;
                int defStyleRes = MaterialButtonToggleGroup.s;
                if (host instanceof MaterialButton) {
                    int visibleIndex = 0;
                    // Only visible MaterialButton siblings before the host are counted, so hidden
                    // buttons do not shift the index. The result is -1 if host is not a child.
                    while (true) {
                        if (i >= group.getChildCount()) {
                            i = -1;
                            break;
                        }
                        if (group.getChildAt(i) == host) {
                            i = visibleIndex;
                            break;
                        }
                        if ((group.getChildAt(i) instanceof MaterialButton) && group.getChildAt(i).getVisibility() != 8) {
                            visibleIndex++;
                        }
                        i++;
                    }
                } else {
                    i = -1;
                }
                nodeInfo.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, i, 1, false, ((MaterialButton) host).v));
                return;
            }
            default: {
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                ViewHolderBinding picker = (ViewHolderBinding) owner;
                // The label names the view that a click switches to, based on whether dayFrame is
                // currently shown.
                String str = picker.dayFrame.getVisibility() == 0 ? picker.getString(R.string.mtrl_picker_toggle_to_year_selection) : picker.getString(R.string.mtrl_picker_toggle_to_day_selection);
                info.addAccessibilityAction(new AccessibilityAction2(str, 16));
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (this.type) {
            case 0:
                if (action == 1048576) {
                    SheetDialog dialog = (SheetDialog) this.target;
                    // Cancelable is checked again here, so a stale node cannot cancel the dialog
                    // once it becomes non-cancelable.
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            case 3:
                ClockFaceView clockFaceView = (ClockFaceView) this.target;
                ClockHandView clockHandView = clockFaceView.t;
                Rect bounds = clockFaceView.u;
                // Only action 16 is handled here. All others go to super.
                if (action != 16) {
                    return super.performAccessibilityAction(host, action, args);
                }
                long uptime = SystemClock.uptimeMillis();
                // Overwrites the shared rect from clockFaceView.u on each call. Both events are
                // sent to the hand at the centre of the host with the same timestamp.
                host.getHitRect(bounds);
                float x = bounds.centerX();
                float y = bounds.centerY();
                clockHandView.onTouchEvent(MotionEvent.obtain(uptime, uptime, 0, x, y, 0));
                clockHandView.onTouchEvent(MotionEvent.obtain(uptime, uptime, 1, x, y, 0));
                return true;
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
