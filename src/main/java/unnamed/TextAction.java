package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Argument class recorded with an accessibility action (set text, id 2097152). */
public final class TextAction extends AccessibilityViewCommand.CommandArguments {
}
