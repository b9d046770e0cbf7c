package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (move by HTML element, ids 1024 and 2048). */
public final class PageAction extends AccessibilityViewCommand.CommandArguments {
}
