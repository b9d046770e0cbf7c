/*
 * Wraps a platform accessibility action together with an integer id, an optional ViewMatcher and
 * an optional command class, and predefines a set of actions as constants. Static initialization
 * runs top to bottom: CLICK and SCROLL_FORWARD, then the first static block, then EXPAND and
 * DISMISS, then the last static block, which assigns SCROLL_BACKWARD, SCROLL_UP and SCROLL_DOWN.
 * Where a platform constant exists only from some SDK level, older devices pass null and the
 * constructor builds a plain action from the id instead. Equality and hashing follow the wrapped
 * platform action alone.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityAction2 {

    // Click action.
    public static final AccessibilityAction2 CLICK = new AccessibilityAction2(null, 16);

    // Indicates scrolling forward.
    public static final AccessibilityAction2 SCROLL_FORWARD = new AccessibilityAction2(null, 4096);

    static {
        int flags = CompatFlags.flags;
        final AccessibilityNodeInfo.AccessibilityAction action;
        // Both the SDK_INT and the Api36.SDK_INT_FULL checks must pass. Otherwise action stays
        // null and the constructor builds a label-less platform action from id 16908383.
        if (Build.VERSION.SDK_INT >= 36 && Api36.SDK_INT_FULL >= 3600001) {
            action = (AccessibilityNodeInfo.AccessibilityAction) Api36.actionSetExtendedSelection();
        } else {
            action = null;
        }
        final String label = null;
        new AccessibilityAction2(action, 16908383, label, null, null);
    }

    /**
     * The (String, int) constructor passes a null platform action, so this one is built from the
     * id with no label.
     */
    public static final AccessibilityAction2 EXPAND = new AccessibilityAction2(null, 262144);

    public static final AccessibilityAction2 DISMISS = new AccessibilityAction2(null, 1048576);

    // Indicates scrolling backward.
    public static final AccessibilityAction2 SCROLL_BACKWARD;

    // An action to scroll the node content up.
    public static final AccessibilityAction2 SCROLL_UP;

    // An action to scroll the node content down.
    public static final AccessibilityAction2 SCROLL_DOWN;

    /**
     * This is the id given at construction. toString looks names up by this value, while getId
     * asks the wrapped platform action instead.
     */
    public final int actionId;
    public final Object action;
    public final ViewMatcher listener;
    public final Class commandClass;

    /**
     * The wrapped action is cast to the platform type, so a non-platform object passed to the
     * five-argument constructor makes this throw ClassCastException. The id returned comes from
     * that object and can differ from actionId when a prebuilt action was passed.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) action).getId();
    }

    /**
     * A null action is replaced by a new platform action built from id and label, so this.action
     * is never null. actionId is always id, even when the given action carries its own id.
     */
    public AccessibilityAction2(final Object action, final int id, final CharSequence label, final ViewMatcher viewMatcher, final Class commandClass) {
        actionId = id;
        listener = viewMatcher;
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(id, label);
        } else {
            this.action = action;
        }
        this.commandClass = commandClass;
    }

    /**
     * Label and platform action are null here, so the platform action is built from the id alone,
     * while the command class is kept.
     */
    public AccessibilityAction2(int id, Class commandClass) {
        this(null, id, null, null, commandClass);
    }

    /**
     * The label goes into the built platform action, and toString falls back to it when the id has
     * no known name.
     */
    public AccessibilityAction2(final String label, final int id) {
        this(null, id, label, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof AccessibilityAction2)) {
            return false;
        }
        // Only the wrapped actions are compared. actionId, listener and commandClass do not
        // matter, so two wrappers around equal platform actions are equal.
        o = ((AccessibilityAction2)o).action;
        Object ownAction = this.action;
        if (ownAction == null) {
            if (o != null) {
                return false;
            }
        } else if (!ownAction.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This hashes the same single field that equals compares, which keeps the two consistent;
        // a null action hashes to 0.
        Object o = this.action;
        int hashCode;
        if (o != null) {
            hashCode = o.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // NodeInfoWrapper maps actionId to a name. When it answers ACTION_UNKNOWN, the platform
        // action's label is used if one is set; otherwise ACTION_UNKNOWN stays.
        String name = NodeInfoWrapper.getActionName(this.actionId);
        if (name.equals("ACTION_UNKNOWN")) {
            if (((AccessibilityNodeInfo.AccessibilityAction)this.action).getLabel() != null) {
                name = ((AccessibilityNodeInfo.AccessibilityAction)this.action).getLabel().toString();
            }
        }
        return sb.append(name).toString();
    }

    static {
        // It is typed Object so that each ternary below yields Object whether it picks a platform
        // constant or null.
        final Object o = null;
        new AccessibilityAction2(null, 1);
        new AccessibilityAction2(null, 2);
        new AccessibilityAction2(null, 4);
        new AccessibilityAction2(null, 8);
        new AccessibilityAction2(null, 32);
        new AccessibilityAction2(null, 64);
        new AccessibilityAction2(null, 128);
        // Here the constructor variant with a command class still builds the platform action from
        // the id.
        new AccessibilityAction2(256, ScrollAction.class);
        new AccessibilityAction2(512, ScrollAction.class);
        new AccessibilityAction2(1024, PageAction.class);
        new AccessibilityAction2(2048, PageAction.class);
        // Each of the three blank finals must be assigned exactly once in this block, or the class
        // will not compile.
        SCROLL_BACKWARD = new AccessibilityAction2(null, 8192);
        new AccessibilityAction2(null, 16384);
        new AccessibilityAction2(null, 32768);
        new AccessibilityAction2(null, 65536);
        new AccessibilityAction2(131072, SelectionAction.class);
        new AccessibilityAction2(null, 524288);
        new AccessibilityAction2(2097152, TextAction.class);
        // A prebuilt platform constant is passed here, so the constructor keeps it instead of
        // building one.
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        SCROLL_UP = new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        SCROLL_DOWN = new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the ternary passes null, and the constructor builds a label-less platform
        // action from the resource id instead.
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : o, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : o, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : o, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 29) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : o, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS, android.R.id.accessibilityActionSetProgress, null, null, ProgressAction.class);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityAction2(AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP, android.R.id.accessibilityActionHideTooltip, null, null, null);
        // This uses the same null fallback, with SDK 30 as the cut-off.
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 30) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : o, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 30) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : o, android.R.id.accessibilityActionImeEnter, null, null, null);
        // Here the fallback cut-off is SDK 32.
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : o, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : o, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 32) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : o, android.R.id.accessibilityActionDragCancel, null, null, null);
        // Here the fallback cut-off is SDK 33.
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 33) ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : o, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // From SDK 34 the action comes from ScrollDirections.scrollInDirection(); below that the
        // id-built fallback applies.
        new AccessibilityAction2((Build.VERSION.SDK_INT >= 34) ? ScrollDirections.scrollInDirection() : o, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }
}
