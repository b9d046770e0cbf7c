package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0d));
    public static float computeOffset(float f, float f2, boolean z) {
        return z ? (float) (((1.0d - COS_45) * f2) + f) : f;
    }

    public static float computeScaledOffset(float f, float f2, boolean z) {
        return z ? (float) ((f * 1.5f) + ((1.0d - COS_45) * f2)) : f * 1.5f;
    }
}
