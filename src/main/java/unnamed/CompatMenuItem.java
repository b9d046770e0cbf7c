package unnamed;

import androidx.core.internal.view.SupportMenuItem;

/**
 * A support menu item, which gets a platform MenuItem wrapper when handed to framework code.
 */
public interface CompatMenuItem extends SupportMenuItem {
}
