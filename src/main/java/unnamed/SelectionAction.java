package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (set selection, id 131072). */
public final class SelectionAction extends AccessibilityViewCommand.CommandArguments {
}
