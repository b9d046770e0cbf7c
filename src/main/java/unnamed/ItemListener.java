package unnamed;

import android.view.View;

/**
 * Applies window insets to a view (a bottom sheet's padding and margins).
 */
public interface ItemListener {
    /**
     * The returned holder is what the caller continues with.
     */
    WindowInsetsCompatHolder onApplyWindowInsets(View view, WindowInsetsCompatHolder insets);
}
