/*
 * Gives a corner radius in pixels that ignores the shape's bounds, and equality and hash follow
 * that radius.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {

    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    /**
     * The rectangle is ignored, so a size of 12 stays 12 for any bounds.
     */
    @Override
    public final float getCornerSize(RectF rectF) {
        return size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize other = (FixedCornerSize) obj;
        // An exact float comparison, so 4.0 and 4.0001 are different sizes.
        return this.size == other.size;
    }

    @Override
    public final int hashCode() {
        Object[] hashedValues = {Float.valueOf(this.size)};
        return Arrays.hashCode(hashedValues);
    }

    @Override
    public final String toString() {
        // A size of 12 prints as 12.0px.
        return this.size + "px";
    }
}
