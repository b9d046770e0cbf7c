package unnamed;

import android.graphics.Typeface;
import androidx.core.util.Consumer;

/**
 * Receives the typeface built for a font-variation setting.
 */
public interface FontVariationListener extends Consumer<Typeface> {
}
