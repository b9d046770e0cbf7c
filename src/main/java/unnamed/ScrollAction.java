package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (move at granularity, ids 256 and 512). */
public final class ScrollAction extends AccessibilityViewCommand.CommandArguments {
}
