package unnamed;

import android.view.animation.Interpolator;

public final class QuinticEaseOutInterpolator implements Interpolator {
    public final byte easeType;

    public QuinticEaseOutInterpolator(byte b) {
        this.easeType = b;
    }

    @Override 
    public final float getInterpolation(float f) {
        switch (this.easeType) {
            default:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
        }
    }
}
