package unnamed;

import android.graphics.RectF;

/**
 * Resolves a size against the bounds it applies to.
 */
public interface SizeResolver {
    /**
     * The result depends on bounds, so it must be resolved again when the bounds change.
     */
    float resolve(RectF bounds);
}
