/*
 * Static helpers that compute how far a rounded-corner shadow extends past a drawable's edge.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    public static float computeOffset(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Corner padding adds (1 - cos 45°) times the radius: radius 10 and shadow 4 give about 4
        // + 2.93 = 6.93.
        return addPaddingForCorners ? (float) (((1.0d - COS_45) * cornerRadius) + maxShadowSize) : maxShadowSize;
    }

    public static float computeScaledOffset(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // Same as computeOffset but with the shadow size scaled by 1.5, so shadow 4 contributes 6.
        return addPaddingForCorners ? (float) ((maxShadowSize * 1.5f) + ((1.0d - COS_45) * cornerRadius)) : maxShadowSize * 1.5f;
    }
}
