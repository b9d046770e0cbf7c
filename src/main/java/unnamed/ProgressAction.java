package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (set progress). */
public final class ProgressAction extends AccessibilityViewCommand.CommandArguments {
}
