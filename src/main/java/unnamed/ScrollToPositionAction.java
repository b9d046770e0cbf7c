package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (scroll to a row and column). */
public final class ScrollToPositionAction extends AccessibilityViewCommand.CommandArguments {
}
