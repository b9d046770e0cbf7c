/*
 * Moves a text field's host view in or out of the accessibility tree as touch exploration turns on
 * and off.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationStateListener implements AccessibilityManager.TouchExplorationStateChangeListener
{
    public final TextVector host;

    public TouchExplorationStateListener(TextVector host) {
        this.host = host;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        final TextVector textVector = this.host;
        final TextView editText = textVector.editText;
        if (editText == null) {
            return;
        }
        // Only fields with input type TYPE_NULL, which take no typed text, are adjusted; editable
        // fields keep their setting.
        if (editText.getInputType() != InputType.TYPE_NULL) {
            return;
        }
        int importantForAccessibility;
        // With touch exploration on, the host view is hidden from accessibility; with it off, the
        // view is exposed.
        if (enabled) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        }
        else {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES;
        }
        textVector.view.setImportantForAccessibility(importantForAccessibility);
    }
}
