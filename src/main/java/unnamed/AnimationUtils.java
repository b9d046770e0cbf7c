/*
 * Builds an ObjectAnimator that moves an object's property along a Path, passing no type
 * converter.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public abstract class AnimationUtils {
    public static <T, V> ObjectAnimator createPathAnimator(T view, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(view, property, null, path);
    }
}
