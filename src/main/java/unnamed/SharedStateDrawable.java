package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable whose constant state hands out the drawable itself, so all users share it.
 */
public abstract class SharedStateDrawable extends Drawable {
}
