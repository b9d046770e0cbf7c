package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (move window to x and y). */
public final class MoveWindowAction extends AccessibilityViewCommand.CommandArguments {
}
